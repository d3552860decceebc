package response

import com.google.gson.annotations.SerializedName

/** One reservation, as claimed or fetched. */
data class ReservationClaimResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("reservation")
    var reservation: ReservationResponse.Reservation? = null
)
