/*
 * Holds the localization keys for search: the search box hint, the voice-unsupported alert,
 * section headings, the no-product and saved-search alerts, the sort and filter buttons, and
 * prompts. Each key is a plain val that callers read directly.
 */
package app.localization

object SearchStrings {

    // Search Box
    val searchboxHintKey = "def_key_searchbox_hint"

    // Voice alert
    val voiceNotSupportedKey = "search_page_alert_voice_feature_not_support"

    // section titles
    val keywordsTitleKey = "search_page_section_title_keywords"
    val productsTitleKey = "search_page_section_title_products"
    val collectionsTitleKey = "search_page_section_title_collections"
    val recentTitleKey = "search_page_section_title_recent"
    val subscribedAlertsTitleKey = "search_page_section_title_subscribed_alerts"

    // alert: no product found
    val noProductFoundTitleKey = "search_page_alert_no_product_found_title"
    val noProductFoundMessageKey = "search_page_alert_no_product_found_message"
    private val noProductFoundButtonTitleKey = "search_page_alert_no_product_found_button_tile"

    // alert: saved searches
    private val emptyResultsNotifyTitleKey = "search_page_saved_search_empty_results_notify_title"
    val emptyResultsNotifyMessageKey = "search_page_saved_search_empty_results_notify_message"

    // Search Results: Button Titles
    val sortButtonTitleKey = "search_results_sort_button_title"
    val filterButtonTitleKey = "search_results_button_filter"

    /**
     * Key for the message asking the user to log in before subscribing to a keyword.
     */
    val subscribeKeywordLoginMessageKey = "prompt_login_message_for_subscribe_keyword"
    val showMoreKey = "search_page_show_more"

    /**
     * sortTitleKey names the sort alert title, separate from sortButtonTitleKey used for the sort
     * button.
     */
    val sortTitleKey = "search_page_alert_sort_title"
}
