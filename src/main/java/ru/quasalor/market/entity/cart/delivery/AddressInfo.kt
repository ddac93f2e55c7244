/*
 * Delivery details with address, comment and pickup point id, all nullable.
 */
package ru.quasalor.market.entity.cart.delivery

import java.io.Serializable

data class AddressInfo(val address: String?, val comment: String?, val pickupPointId: String?) : Serializable
