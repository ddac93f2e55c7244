package ru.quasalor.market.model.data.server

/**
 * No usable refresh token: the session is over.
 */
class TokenInvalidError : RuntimeException()
