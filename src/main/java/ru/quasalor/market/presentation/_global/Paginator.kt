/*
 * Runs a page-by-page list as a state machine: callers pass Actions to Store.proceed, which
 * derives the next State from the current one, calls render when a new State instance results,
 * then emits at most one SideEffect. A LoadPage effect asks the caller to fetch that page and
 * report back with NewPage or PageError, and ErrorEvent reports a failed load that kept the items
 * already shown. UpdateItem and RemoveItem edit loaded items while keeping the kind of state.
 */
package ru.quasalor.market.presentation._global

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.quasalor.market.entity.catalog.ProductShort

/** Page-by-page loading of a list: actions go in, states and side effects come out. */
object Paginator {

    sealed class Action {
        /** Loads the list again from the first page. */
        object Restart : Action()
        /** Loads the next page, or the first one again after it failed. */
        object Refresh : Action()
        /**
         * An empty items list tells the store that no further page exists.
         */
        class NewPage(val pageNumber: Int, val items: List<Any?>) : Action()
        class PageError(val error: Throwable) : Action()
        class UpdateItem(val product: ProductShort) : Action()
        class RemoveItem(val product: ProductShort) : Action()
    }

    sealed class SideEffect {
        /**
         * Page to fetch: 1 for a first load or a restart, pageCount + 1 when paging on.
         */
        class LoadPage(val currentPage: Int = 1) : SideEffect()
        class ErrorEvent(val error: Throwable) : SideEffect()
    }

    /** [NewPage] is the state with every page loaded. */
    sealed class State<T>(val pageCount: Int = 0, private val data: List<T> = emptyList()) {
        fun items(): List<T> = data
        class Empty<T> : State<T>()
        class EmptyProgress<T> : State<T>()
        class EmptyError<T>(val error: Throwable) : State<T>()
        class Data<T>(pageCount: Int, data: List<T>) : State<T>(pageCount, data)
        class Refresh<T>(pageCount: Int, data: List<T>) : State<T>(pageCount, data)
        class PageProgress<T>(pageCount: Int, data: List<T>) : State<T>(pageCount, data)
        class NewPage<T>(pageCount: Int, data: List<T>) : State<T>(pageCount, data)
    }

    class Store<T> @Inject constructor() {
        private var state: State<T> = State.Empty()
        /**
         * A PublishSubject passes effects only to current subscribers, so an effect emitted before
         * anyone subscribes is lost.
         */
        private val effects = PublishSubject.create<SideEffect>()
        val sideEffects: Observable<SideEffect> get() = effects
        var render: (State<T>) -> Unit = {}

        /**
         * Any pairing of action and state that the branches do not handle returns the old
         * instance, so stale responses and actions that do not fit the current state change
         * nothing and trigger no render.
         */
        @Suppress("UNCHECKED_CAST")
        fun proceed(action: Action) {
            val old = state
            var effect: SideEffect? = null
            state = when (action) {
                Action.Restart -> {
                    effect = SideEffect.LoadPage()
                    if (old.items().isEmpty()) State.EmptyProgress() else State.Refresh(old.pageCount, old.items())
                }
                // Example: from Data(2, 40 items) this yields PageProgress(2, 40 items) and
                // LoadPage(3). From Empty, NewPage or any progress state it is ignored.
                Action.Refresh -> when (old) {
                    is State.EmptyError -> State.EmptyProgress<T>().also { effect = SideEffect.LoadPage() }
                    is State.Data -> State.PageProgress(old.pageCount, old.items())
                        .also { effect = SideEffect.LoadPage(old.pageCount + 1) }
                    else -> old
                }
                is Action.NewPage -> {
                    // Continuing the example, 20 more items give Data(3, 60 items). An empty page
                    // gives NewPage(2, 40 items), after which Refresh is ignored. From Refresh or
                    // EmptyProgress the page replaces the list as page 1.
                    val items = action.items as List<T>
                    when (old) {
                        is State.EmptyProgress, is State.Refresh ->
                            if (items.isEmpty()) State.Empty() else State.Data(1, items)
                        is State.PageProgress ->
                            if (items.isEmpty()) State.NewPage(old.pageCount, old.items())
                            else State.Data(old.pageCount + 1, old.items() + items)
                        else -> old
                    }
                }
                is Action.PageError -> when (old) {
                    is State.EmptyProgress -> State.EmptyError(action.error)
                    is State.Refresh, is State.PageProgress -> State.Data(old.pageCount, old.items())
                        .also { effect = SideEffect.ErrorEvent(action.error) }
                    else -> old
                }
                is Action.UpdateItem -> old.with(old.items().map {
                    if ((it as? ProductShort)?.id == action.product.id) action.product as T else it
                })
                is Action.RemoveItem -> old.with(old.items().filter { (it as? ProductShort)?.id != action.product.id })
            }
            // Identity check: UpdateItem on a non-empty list renders even when no item matched.
            if (state !== old) render(state)
            // State is already assigned here, so a subscriber that answers synchronously with
            // NewPage finds the progress state.
            effect?.let { effects.onNext(it) }
        }

        private fun State<T>.with(items: List<T>): State<T> = when {
            this.items().isEmpty() -> this
            // Emptying a non-empty list, for example by removing its last item, turns any state
            // into Empty.
            items.isEmpty() -> State.Empty()
            this is State.Data -> State.Data(pageCount, items)
            this is State.Refresh -> State.Refresh(pageCount, items)
            this is State.PageProgress -> State.PageProgress(pageCount, items)
            else -> State.NewPage(pageCount, items)
        }
    }
}
