/*
 * Keeps the optional order filter in a BehaviorSubject, wrapped in FilterResponseSource.
 */
package ru.quasalor.market.model.data.server.client

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.quasalor.market.entity.order.OrderFilter
import unnamed.FilterResponseSource

/**
 * The order list filter; absent when no filter is set.
 */
class OrderFilterHolder @Inject constructor() {
    /**
     * Starts as empty so the getter's !! holds. RxJava subjects reject null, so the setter stores
     * null as empty() and subscribers always get a wrapper.
     */
    private val subject = BehaviorSubject.createDefault(FilterResponseSource.empty<OrderFilter>())
    val orderFilterObservable: Observable<FilterResponseSource<OrderFilter>> = subject

    var orderFilter: OrderFilter?
        get() = subject.value!!.value()
        set(value) = subject.onNext(value?.let { FilterResponseSource.of(it) } ?: FilterResponseSource.empty())
}
