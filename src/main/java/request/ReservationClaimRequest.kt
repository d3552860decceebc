package request

import com.google.gson.annotations.SerializedName

/** Claims a reserved product for a customer. */
data class ReservationClaimRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("variant_id")
    var variantId: String = "",
    @SerializedName("quantity")
    var quantity: Int = 0
)
