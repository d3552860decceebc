package app.response

import com.google.gson.annotations.SerializedName

/** How the sign-up form behaves for this app. */
data class RegisterSettingsResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("phone_required")
    var phoneRequired: Boolean = false,
    @SerializedName("email_verification")
    var emailVerification: Boolean = false
)
