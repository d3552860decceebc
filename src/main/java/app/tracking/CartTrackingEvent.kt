package app.tracking

/** A cart action on a live video product: which variant, by which user ([userDet]). */
data class CartTrackingEvent(
    val type: String,
    val productId: String,
    val variantId: String,
    val userId: String,
    val userDet: ViewerDetails
)
