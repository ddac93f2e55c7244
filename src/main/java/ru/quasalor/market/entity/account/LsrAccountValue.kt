/*
 * An account entry by id and title, flagging the entry of the logged-in user.
 */
package ru.quasalor.market.entity.account

import java.io.Serializable

data class LsrAccountValue(val id: String, val title: String, val isLoggedUser: Boolean) : Serializable
