package app.request

import com.google.gson.annotations.SerializedName

/** A customer's review of a product. */
data class SendReviewRequest(
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("rating")
    var rating: Int = 0,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("body")
    var body: String = ""
)
