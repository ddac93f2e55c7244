/*
 * An RxJava Action that does nothing, used as an empty completion callback.
 */
package ru.quasalor.market.presentation

import io.reactivex.functions.Action

object NoOpRunnable : Action {
    override fun run() {}
}
