package ru.quasalor.market.presentation

import unnamed.Action

/**
 * Completion callback that does nothing.
 */
object NoOpRunnable : Action {
    override fun run() {}
}
