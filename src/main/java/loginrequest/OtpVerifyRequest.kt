package loginrequest

import com.google.gson.annotations.SerializedName

/** A one-time code with the phone or email it was sent to. */
data class OtpVerifyRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("otp")
    var otp: String = ""
)
