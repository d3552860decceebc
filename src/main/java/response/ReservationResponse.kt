package response

import com.google.gson.annotations.SerializedName

/** A customer's reservations. */
data class ReservationResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("reservations")
    var reservations: List<Reservation> = emptyList()
) {
    /** One reserved product and where it stands. */
    data class Reservation(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("product_id")
        var productId: String = "",
        @SerializedName("variant_id")
        var variantId: String = "",
        @SerializedName("quantity")
        var quantity: Int = 0,
        @SerializedName("status")
        var status: String = ""
    )
}
