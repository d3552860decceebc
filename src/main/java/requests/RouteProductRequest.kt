package requests

import com.google.gson.annotations.SerializedName

/** Asks for the route protection product priced for a cart subtotal. */
data class RouteProductRequest(
    @SerializedName("subtotal")
    var subtotal: Double = 0.0,
    @SerializedName("currency")
    var currency: String = ""
)
