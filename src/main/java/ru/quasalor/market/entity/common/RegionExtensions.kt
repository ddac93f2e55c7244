/*
 * Flattens a RegionResponse's objectId id, type and title, plus its phone and time offset, into a
 * Region, positionally.
 */
package ru.quasalor.market.entity.common

fun RegionResponse.toLocalRegion(): Region = Region(objectId.id, objectId.type, objectId.title, phone, timeOffset)
