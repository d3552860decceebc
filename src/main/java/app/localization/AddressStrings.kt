package app.localization

/**
 * Localization keys for the address page.
 */
object AddressStrings {

    // ADDRESS PAGE Strings	=========================================

    // MY ADDRESSES PAGE TITLE
    val pageTitleKey = "my_address_page_title"

    // MY ADDRESSES REMOVE ALERT
    val removeAddressAlertKey = "address_page_alert_remove_address"
}
