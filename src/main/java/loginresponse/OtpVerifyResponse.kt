package loginresponse

import com.google.gson.annotations.SerializedName

/** The session token given for a correct one-time code. */
data class OtpVerifyResponse(
    @SerializedName("token")
    var token: String? = null
)
