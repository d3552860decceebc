package response

import com.google.gson.annotations.SerializedName

/** Where to complete a reservation's checkout. */
data class ReservationCheckoutResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("checkout_url")
    var checkoutUrl: String = ""
)
