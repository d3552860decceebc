package request

import com.google.gson.annotations.SerializedName

/** Asks whether a product can be delivered to a zipcode. */
data class ZipcodeValidatorRequest(
    @SerializedName("zipcode")
    var zipcode: String = "",
    @SerializedName("product_id")
    var productId: String = ""
)
