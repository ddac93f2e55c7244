/*
 * Request body carrying the email for starting an email change.
 */
package ru.quasalor.market.entity.account.changeemail

data class StartChangingAccountEmailRequest(val email: String)
