package stackdiscount

import com.google.gson.annotations.SerializedName

/** The discount codes to stack on one cart. */
data class StackDiscountRequest(
    @SerializedName("cart_id")
    var cartId: String = "",
    @SerializedName("discount_codes")
    var discountCodes: List<String> = emptyList()
)
