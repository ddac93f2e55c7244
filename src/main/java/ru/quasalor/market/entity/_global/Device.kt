/*
 * Identifies the device and its push token in sign-in and sign-up requests.
 */
package ru.quasalor.market.entity._global

data class Device(val id: String, val pushToken: String)
