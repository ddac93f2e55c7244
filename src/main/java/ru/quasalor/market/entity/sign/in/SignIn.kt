/*
 * Sign-in bodies: credentials and the device go up; access and refresh tokens and the account id
 * come back.
 */
package ru.quasalor.market.entity.sign.`in`

import ru.quasalor.market.entity._global.Device

data class SignInCredentials(val login: String, val password: String)

data class SignInRequest(val credentials: SignInCredentials, val device: Device)

data class SignInResult(val accessToken: String, val refreshToken: String, val accountId: String)
