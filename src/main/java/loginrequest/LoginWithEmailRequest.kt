package loginrequest

import com.google.gson.annotations.SerializedName

/** Asks for a one-time code by email. */
data class LoginWithEmailRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("email")
    var email: String = ""
)
