package app.request

import com.google.gson.annotations.SerializedName

/** Sign-in with a social provider's token. */
data class SocialLoginRequestBody(
    @SerializedName("provider")
    var provider: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("email")
    var email: String = ""
)
