package ru.quasalor.market.model.data.server

/**
 * Server side error
 */
class ServerError(var errorCode: Int, var error: Map<String, Any?>) : RuntimeException()
