package app.livevideo

import com.google.gson.annotations.SerializedName

/**
 * A product shown in the live video. A product without variants carries its own option, stock
 * and prices; otherwise each variant does. Prices are decimal strings.
 */
data class ProductItem(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("vendor")
    var vendor: String? = null,
    @SerializedName("handle")
    var handle: String? = null,
    @SerializedName("image")
    var image: ProductImage? = null,
    @SerializedName("images")
    var images: List<ProductImage?>? = null,
    @SerializedName("variants")
    var variants: List<ProductVariant?>? = null,
    @SerializedName("option_string")
    var optionString: String? = null,
    @SerializedName("option_title")
    var optionTitle: String? = null,
    @SerializedName("sku")
    var sku: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("available_quantity")
    var availableQuantity: Int? = null,
    @SerializedName("retail_price")
    var retailPrice: String? = null,
    @SerializedName("selling_price")
    var sellingPrice: String? = null
)

/**
 * One purchasable option of a product. inventoryManagement is null when the store does not track
 * the stock; inventoryPolicy "continue" keeps selling when it runs out.
 */
data class ProductVariant(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sku")
    var sku: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("compare_at_price")
    var compareAtPrice: String? = null,
    @SerializedName("inventory_quantity")
    var inventoryQuantity: Int? = null,
    @SerializedName("inventory_management")
    val inventoryManagement: String? = null,
    @SerializedName("inventory_policy")
    val inventoryPolicy: String = "",
    @SerializedName("image_id")
    var imageId: String? = null,
    @SerializedName("admin_graphql_api_id")
    var adminGraphqlId: String? = null
)

/**
 * id is a Long while ProductVariant.imageId is a String, so pairing a variant with its image means
 * comparing id.toString() with imageId, e.g. 42 with "42". All fields carry defaults, so Kotlin
 * gives a no-arg constructor; Gson uses it and fields missing from the reply keep their defaults.
 */
data class ProductImage(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("src")
    var src: String? = null
)
