package app.request

import com.google.gson.annotations.SerializedName

/** A product to add to a customer's wishlist. */
data class GrowaveRequest(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("product_id")
    var productId: String = ""
)
