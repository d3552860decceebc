package app.request

import com.google.gson.annotations.SerializedName

/** A shopper to enter into price testing. */
data class LeafletRegisterRequestBody(
    @SerializedName("customer_id")
    var customerId: String = ""
)
