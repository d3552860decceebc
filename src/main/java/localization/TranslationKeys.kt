package localization

/** Translation keys of the cart quantity toasts. */
object TranslationKeys {
    /**
     * Keys, not texts; renaming one breaks the lookup of its text.
     */
    fun cartQuantityMessageKey() = "toast.cart_quantity_message"
    fun quantityLimitReachedKey() = "toast.product_quantity_limit_reached"
}
