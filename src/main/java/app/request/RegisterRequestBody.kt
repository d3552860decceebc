package app.request

import com.google.gson.annotations.SerializedName

/** A new customer's sign-up details. */
data class RegisterRequestBody(
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("phone")
    var phone: String = ""
)
