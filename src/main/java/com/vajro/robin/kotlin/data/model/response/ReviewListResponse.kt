package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A page of a product's reviews; next_cursor asks for the following page. */
data class ReviewListResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("reviews")
    var reviews: List<Review> = emptyList(),
    @SerializedName("next_cursor")
    var nextCursor: String? = null
) {
    /** One review. */
    data class Review(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("rating")
        var rating: Int = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("body")
        var body: String = ""
    )
}
