/*
 * Carries a private delivery checkout choice, which Gson serializes under the SerializedName keys
 * rather than the property names, for example serviceOption as "Service".
 */
package delivery

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string or false, so an unfilled request still has a value for
 * every key.
 */
data class PrivateDeliveryCheckoutRequest(
    @SerializedName("locale")
    var locale: String = "",
    @SerializedName("Service")
    var serviceOption: String = "",
    @SerializedName("delivery_date")
    var deliveryDate: String = "",
    @SerializedName("date")
    var selectedSlotDate: String = "",
    @SerializedName("Time")
    var selectedSlotTime: String = "",
    @SerializedName("note")
    var note: String = "",
    @SerializedName("isOptionSelected")
    var isOptionSelected: Boolean = false
)
