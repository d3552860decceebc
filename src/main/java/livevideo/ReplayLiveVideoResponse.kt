package livevideo

import com.google.gson.annotations.SerializedName

/** One recorded live video. */
data class ReplayLiveVideoResponse(
    @SerializedName("video_url")
    var videoUrl: String = ""
)
