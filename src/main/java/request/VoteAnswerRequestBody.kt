package request

import com.google.gson.annotations.SerializedName

/** A customer's vote on an answer (or review). */
data class VoteAnswerRequestBody(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("vote")
    var vote: String = ""
)
