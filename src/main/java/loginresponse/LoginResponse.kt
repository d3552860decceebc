package loginresponse

import com.google.gson.annotations.SerializedName

/** The outcome of asking for a one-time code. */
data class LoginResponse(
    @SerializedName("status")
    var status: String = ""
)
