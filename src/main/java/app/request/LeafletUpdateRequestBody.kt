package app.request

import com.google.gson.annotations.SerializedName

/** An event of a shopper in price testing. */
data class LeafletUpdateRequestBody(
    @SerializedName("customer_id")
    var customerId: String = "",
    @SerializedName("event")
    var event: String = ""
)
