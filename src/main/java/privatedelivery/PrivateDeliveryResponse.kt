package privatedelivery

import com.google.gson.annotations.SerializedName

/** The dates and time slots a private delivery service offers. */
data class PrivateDeliveryResponse(
    @SerializedName("dates")
    var dates: List<String> = emptyList(),
    @SerializedName("slots")
    var slots: List<String> = emptyList()
)
