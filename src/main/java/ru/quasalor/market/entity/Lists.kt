/*
 * Response envelopes for list endpoints. Items is nullable everywhere, so a missing list must be
 * handled apart from an empty one. Paged responses carry isLastPage; products also carry an
 * optional total and categories a productsCount. Only the category response is Serializable.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.entity.promotion.Promotion

data class CategoryListResponse(val items: List<Category>?, val productsCount: Int) : Serializable

data class ProductListResponse(val items: List<ProductShort>?, val isLastPage: Boolean, val total: Long?)

data class PromotionListResponse(val items: List<Promotion>?, val isLastPage: Boolean)

data class AccountListResponse(val items: List<LsrAccountValue>?)

data class FavoriteIdsListResponse(val productIds: List<String>?)

data class OrderListResponse(val items: List<Order>?, val isLastPage: Boolean)

data class TransactionListResponse(val items: List<Transaction>?, val isLastPage: Boolean)

data class CountryResponse(val countryCode: String)
