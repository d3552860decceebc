package app.localization

/**
 * Localization keys for the filters page.
 */
object FiltersStrings {

    // Filter page: reset button
    val resetButtonKey = "filters_page_button_reset"
}
