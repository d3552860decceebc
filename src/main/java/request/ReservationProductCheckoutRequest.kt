package request

import com.google.gson.annotations.SerializedName

/** Checks out a claimed reservation. */
data class ReservationProductCheckoutRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("reservation_id")
    var reservationId: String = ""
)
