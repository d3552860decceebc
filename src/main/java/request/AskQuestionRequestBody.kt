package request

import com.google.gson.annotations.SerializedName

/** A customer's question about a product. */
data class AskQuestionRequestBody(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("question")
    var question: String = ""
)
