package blynk

import com.google.gson.annotations.SerializedName

/** A live-video analytics event: what happened, in which app, video and to which product. */
data class BlynkAnalyticsRequest(
    @SerializedName("event")
    var event: String = "",
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("campaign_id")
    var campaignId: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("product_id")
    var productId: String = ""
)
