package livevideo

import com.google.gson.annotations.SerializedName

/** A page of recorded live videos. */
data class ReplayCollectionResponse(
    @SerializedName("videos")
    var videos: List<Map<String, Any>> = emptyList()
)
