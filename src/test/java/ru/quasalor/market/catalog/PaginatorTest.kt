/*
 * Drives Paginator.Store with sequences of Actions and checks what it renders and which side
 * effects it emits. JUnit builds a new instance for each test method, so every test starts with an
 * empty store and empty `states` and `effects` lists. The assertions read only the last recorded
 * State or SideEffect.
 */
package ru.quasalor.market.catalog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation._global.Paginator.Action
import ru.quasalor.market.presentation._global.Paginator.SideEffect
import ru.quasalor.market.presentation._global.Paginator.State

/** The paging rules the catalog, favourite, search and promotion lists rest on. */
class PaginatorTest {
    private val store = Paginator.Store<String>()
    private val states = mutableListOf<State<String>>()
    private val effects = mutableListOf<SideEffect>()

    /**
     * Both sinks are attached before any `proceed` call, so no render or side effect emitted
     * during a test is lost.
     */
    init {
        store.render = { states += it }
        store.sideEffects.subscribe { effects += it }
    }

    @Test
    fun pagesAppendUntilAnEmptyPageEndsTheList() {
        store.proceed(Action.Restart)
        store.proceed(Action.NewPage(1, listOf("a", "b")))
        store.proceed(Action.Refresh)
        // Refresh after the two-item first page asks for the next page, so the LoadPage effect
        // carries 2.
        assertEquals(2, (effects.last() as SideEffect.LoadPage).currentPage)
        store.proceed(Action.NewPage(2, listOf("c")))
        store.proceed(Action.Refresh)
        // An empty page after data ends paging without clearing anything. The state stays NewPage
        // and holds all three accumulated items.
        store.proceed(Action.NewPage(3, emptyList()))
        assertTrue(states.last() is State.NewPage)
        assertEquals(listOf("a", "b", "c"), states.last().items())
    }

    @Test
    fun anEmptyFirstPageIsTheEmptyState() {
        store.proceed(Action.Restart)
        store.proceed(Action.NewPage(1, emptyList()))
        // An empty first page renders Empty rather than NewPage with an empty list.
        assertTrue(states.last() is State.Empty)
    }

    @Test
    fun aFailedFirstPageIsRetriedAndALaterFailureKeepsTheData() {
        val error = RuntimeException()
        store.proceed(Action.Restart)
        store.proceed(Action.PageError(error))
        assertTrue(states.last() is State.EmptyError)
        store.proceed(Action.Refresh)
        // No page has loaded yet, so the retry asks for page 1 again.
        assertEquals(1, (effects.last() as SideEffect.LoadPage).currentPage)
        store.proceed(Action.NewPage(1, listOf("a")))
        store.proceed(Action.Refresh)
        // A failure once data is shown leaves the items in the state and reports the error only
        // through an ErrorEvent.
        store.proceed(Action.PageError(error))
        assertEquals(listOf("a"), states.last().items())
        assertEquals(error, (effects.last() as SideEffect.ErrorEvent).error)
    }
}
