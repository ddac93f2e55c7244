/*
 * A category deserialized with Gson. The parent link and the promo flag are set after parsing, and
 * the image is formatted each time it is read.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable
import unnamed.formatImageUrl
import com.google.gson.annotations.SerializedName

data class Category(
    val id: String,
    val title: String,
    val hasChilds: Boolean,
    @SerializedName("image") private val _image: String?,
) : Serializable {

    var isPromoCategory = false

    /**
     * It is declared in the body, so it is left out of equals, hashCode and copy, which avoids
     * recursing through the parent chain.
     */
    var parent: Category? = null
    val hasParent: Boolean get() = parent != null
    val image: String? get() = _image.formatImageUrl()

}
