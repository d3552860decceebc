package blynk

import com.google.gson.annotations.SerializedName

/** Checkout started from a live video, with the cart's total. */
data class BlynkCheckoutClickedRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("campaign_id")
    var campaignId: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("cart_total")
    var cartTotal: Double = 0.0
)
