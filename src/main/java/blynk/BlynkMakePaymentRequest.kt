package blynk

import com.google.gson.annotations.SerializedName

/** A payment made for an order placed from a live video. */
data class BlynkMakePaymentRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("campaign_id")
    var campaignId: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("order_id")
    var orderId: String = "",
    @SerializedName("amount")
    var amount: Double = 0.0
)
