package ru.quasalor.market.presentation.catalog.product.list

import io.reactivex.functions.Action

// Success needs no handling; failures are handled by the error consumer.
object CartUpdateNoOp : Action {
    /**
     * Success needs no handling; errors go to the paired consumer.
     */
    override fun run() {
    }
}
