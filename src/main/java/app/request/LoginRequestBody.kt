package app.request

import com.google.gson.annotations.SerializedName

/** Email and password sign-in. */
data class LoginRequestBody(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("password")
    var password: String = ""
)
