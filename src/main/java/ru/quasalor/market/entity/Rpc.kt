/*
 * RPC request and response envelopes plus query parts; a response carries untyped data, which the
 * mutate helpers turn into a typed value by reserializing it.
 */
package ru.quasalor.market.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The one envelope of every RPC call: the auth map travels under "parameters", where
 * Authenticator reads and rewrites it.
 */
data class LsrRpcRequest(
    val method: String,
    val params: Any? = null,
    @SerializedName("parameters") val headers: Map<String, String>? = null
)

data class LsrRpcResponse(
    val statusCode: Int,
    val data: Any?,
    val errorMessage: String?,
    val userMessage: String?
) {
    /**
     * Inclusive range: 200 and 299 succeed, 300 does not.
     */
    val isSuccess: Boolean get() = statusCode in 200..299
}

/**
 * Writes data back to JSON with a new plain Gson, then parses that text into type; null data gives
 * null.
 */
fun <T> LsrRpcResponse.mutate(type: Type): T = Gson().run { fromJson(toJson(data), type) }

/**
 * Same, but first takes one entry of map-shaped data: key "items" on {"items":[…]} parses just the
 * list, while non-map data or a missing key gives null.
 */
fun <T> LsrRpcResponse.mutateList(type: Type, key: String): T =
    Gson().run { fromJson(toJson((data as? Map<*, *>)?.get(key)), type) }

data class LsrRpcQuery(
    val conditions: List<LsrRpcCondition>,
    val filters: List<LsrProductFilterShort>? = null,
    val sorts: List<LsrSort>? = null
)

data class LsrRpcCondition(val field: String, val value: List<LsrRpcValue>, val operation: String)

data class LsrRpcValue(val value: String, val type: String)

data class LsrSort(val key: String, val direction: String) : Serializable

enum class SortConditionType { TITLE, PRICE, DATE }

enum class SortDirectionType { ASC, DESC }
