/*
 * An RxJava error consumer that swallows every throwable it receives.
 */
package ru.quasalor.market.presentation

import io.reactivex.functions.Consumer

object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ignore()
    }

    @Suppress("EmptyFunctionBlock")
    fun ignore() {
    }
}
