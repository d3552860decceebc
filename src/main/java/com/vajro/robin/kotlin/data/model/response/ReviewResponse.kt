package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A single review. */
data class ReviewResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("review")
    var review: ReviewListResponse.Review? = null
)
