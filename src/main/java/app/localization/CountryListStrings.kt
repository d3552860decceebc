/*
 * Holds the localization key for the country list page title.
 */
package app.localization

object CountryListStrings {

    // Page Title
    val pageTitleKey = "country_list_page_title"
}
