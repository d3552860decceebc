package app.livevideo

import com.google.gson.annotations.SerializedName

/** The live video the audience watches, with its products. */
data class AudienceLiveVideoResponse(
    @SerializedName("data")
    var data: AudienceLiveVideoData? = null
)

/**
 * Every field is null when the reply leaves it out, and products may hold null entries, so each
 * item needs its own check.
 */
data class AudienceLiveVideoData(
    @SerializedName("reservation_enable")
    var reservationEnable: Boolean? = null,
    @SerializedName("live_video")
    var liveVideo: LiveVideo? = null,
    @SerializedName("products")
    var products: List<ProductItem?>? = null
)

/** The campaign id tags the cart lines added from this video. */
data class LiveVideo(
    @SerializedName("campaign_id")
    var campaignId: String? = null
)
