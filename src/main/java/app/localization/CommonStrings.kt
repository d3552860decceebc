/*
 * Holds shared localization keys; each public property has a getter that returns the matching
 * private key string on every read, so callers never touch the private field names.
 */
package app.localization

object CommonStrings {

    //DISCOUNT PERCENTAGE format
    val discountFormatKey get() = defKeyDiscountFormat
    val contactPageTitleKey get() = staticKeyContactPageTitle
    val viewInCartTextKey get() = staticKeyViewInCartText

    //Discount Format
    private val defKeyDiscountFormat = "def_key_discount_format"
    private val defKeySimpleDiscountFormat = "def_key_simple_discount_format"

    //CONTACT PAGE TITLE
    private val staticKeyContactPageTitle = "static_key_contact_page_title"

    //VIEW IN CART
    private val staticKeyViewInCartText = "static_key_view_in_cart_text"
}
