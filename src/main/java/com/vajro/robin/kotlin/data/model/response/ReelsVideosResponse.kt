package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A page of short videos and the cursor of the next page. */
data class ReelsVideosResponse(
    @SerializedName("videos")
    var videos: List<Map<String, Any>> = emptyList(),
    @SerializedName("cursor")
    var cursor: String? = null
)
