/*
 * Each function returns a fixed wishlist_page key; button keys and the removal prompt key differ
 * only in their middle segment.
 */
package localization

/** Translation keys of the wishlist page's texts. */
object LocalizationStrings {
    fun moveToCartButton() = "wishlist_page.button.move_to_cart"
    fun viewInCartButton() = "wishlist_page.button.view_in_cart"
    fun outOfStockButton() = "wishlist_page.button.out_of_stock"
    fun chooseOptionsButton() = "wishlist_page.button.choose_options"
    fun removeItemPrompt() = "wishlist_page.message.remove_item"
}
