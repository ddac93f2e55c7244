/*
 * Keeps favourite ids in a BehaviorSubject; every change emits a whole new list.
 */
package ru.quasalor.market.model.data.server.client

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Ids of the user's favourite products.
 */
class FavoritesHolder @Inject constructor() {
    private val subject = BehaviorSubject.createDefault(emptyList<String>())
    val favoriteIdsObservable: Observable<List<String>> = subject

    var favoriteIds: List<String>
        get() = subject.value!!
        set(value) = subject.onNext(value)

    fun addFavorite(id: String) {
        // No duplicate check: adding "a" twice gives ["a","a"], and removeFavorite drops only the
        // first match, so ["a","b","a"] becomes ["b","a"].
        favoriteIds = favoriteIds + id
    }

    fun removeFavorite(id: String) {
        favoriteIds = favoriteIds - id
    }
}
