/*
 * An account profile with names, login, email and region; no field is nullable.
 */
package ru.quasalor.market.entity.account

import java.io.Serializable
import ru.quasalor.market.entity.common.Region

data class Account(
    val id: String,
    val firstName: String,
    val lastName: String,
    val patronymic: String,
    val login: String,
    val email: String,
    val region: Region
) : Serializable
