package constants

/** Where a product was added to the cart from, as stored with the cart line. */
enum class ProductSource(private val value: String) {
    /**
     * code() gives "wishlist", the text stored in the cart's source column.
     */
    WISHLIST("wishlist");

    fun code() = value
}
