package blynk

import com.google.gson.annotations.SerializedName

/** A product taken out of the cart during a live video. */
data class BlynkRemoveCartRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("campaign_id")
    var campaignId: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("variant_id")
    var variantId: String = "",
    @SerializedName("quantity")
    var quantity: Int = 0
)
