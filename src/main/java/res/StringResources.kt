package res

import resources.R

/** The ids of the app's strings that the screens read. */
object StringResources {
    val wishlist_page_button_move_to_cart = R.string.wishlist_page_button_move_to_cart
    val wishlist_page_button_view_in_cart = R.string.wishlist_page_button_view_in_cart
    val wishlist_page_button_out_of_stock = R.string.wishlist_page_button_out_of_stock
    val wishlist_page_button_choose_options = R.string.wishlist_page_button_choose_options
    val wishlist_page_message_remove_item = R.string.wishlist_page_message_remove_item
}
