/*
 * A single shared Consumer<Throwable> that can serve as an RxJava error callback which does no
 * handling at all.
 */
package ru.quasalor.market.presentation.catalog.main

import io.reactivex.functions.Consumer

// Errors are silently ignored
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
