package app.localization

/**
 * Localization keys for the reorder item selection page.
 */
object ReorderStrings {

    // Page Title
    val pageTitleKey = "reorder_page_select_items_page_title"

    // Message: Minimum Reorder
    val minimumReorderMessageKey = "reorder_page_select_minimum_reorder_products_message"

    // Select All Button title
    val selectAllButtonTextKey = "reorder_page_button_selectall_text"

}
