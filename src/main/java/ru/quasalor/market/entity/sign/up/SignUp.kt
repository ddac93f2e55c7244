/*
 * Two-step sign-up: start with profile, password, region and device to get a session with a ttl,
 * then finish with its id and the code.
 */
package ru.quasalor.market.entity.sign.up

import ru.quasalor.market.entity._global.Device

data class SignUpStartRequest(
    val phone: String,
    val firstname: String,
    val lastname: String?,
    val patronymic: String?,
    val password: String,
    val regionId: String,
    val device: Device
)

data class SignUpSession(val sessionId: String, val ttl: Long)

data class SignUpFinishRequest(val sessionId: String, val verificationCode: Long)
