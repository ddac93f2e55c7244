/*
 * Holds the current region in a BehaviorSubject and the region list in a plain field that emits
 * nothing.
 */
package ru.quasalor.market.model.data.server.client

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.quasalor.market.entity.common.Region

/**
 * The available regions and the account's current one.
 */
class RegionHolder @Inject constructor() {
    /**
     * No default: currentRegion throws until setRegion has been called once.
     */
    private val subject = BehaviorSubject.create<Region>()
    val regionObservable: Observable<Region> = subject

    var regions: List<Region> = emptyList()

    val currentRegion: Region get() = subject.value!!

    fun setRegion(region: Region) = subject.onNext(region)
}
