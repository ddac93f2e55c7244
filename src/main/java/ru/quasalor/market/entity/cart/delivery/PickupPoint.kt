/*
 * A pickup point with working hours and coordinates; isSelected is mutable and starts false.
 */
package ru.quasalor.market.entity.cart.delivery

import java.io.Serializable

data class PickupPoint(
    val id: String,
    val title: String,
    val address: String,
    val workingHours: String,
    val lat: Double,
    val lng: Double,
    var isSelected: Boolean = false
) : Serializable
