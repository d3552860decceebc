package discount

import com.google.gson.annotations.SerializedName

/** What stacking the codes took off the cart, with the server's message. */
data class StackDiscountResponse(
    @SerializedName("discount_amount")
    var discountAmount: Double = 0.0,
    @SerializedName("message")
    var message: String = ""
)
