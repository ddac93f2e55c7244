/*
 * Recovery flow: start with phone and password, get a session with a ttl, finish with its id and a
 * code.
 */
package ru.quasalor.market.entity.sign.recovery

data class RecoveryStartRequest(val phone: String, val password: String)

data class RecoverySession(val sessionId: String, val ttl: Long)

data class RecoveryFinishRequest(val sessionId: String, val verificationCode: Long)
