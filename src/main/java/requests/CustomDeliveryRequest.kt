package requests

import com.google.gson.annotations.SerializedName

/** Asks which custom delivery options serve the buyer's place. */
data class CustomDeliveryRequest(
    @SerializedName("locale")
    var locale: String = "",
    @SerializedName("zipcode")
    var zipcode: String = ""
)
