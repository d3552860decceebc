package loginrequest

import com.google.gson.annotations.SerializedName

/** Asks for a one-time code by SMS. */
data class LoginWithPhoneRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("phone")
    var phone: String = ""
)
