/*
 * Holds the localization key for the widget's view-all text.
 */
package app.localization

object RewyndWidgetStrings {

    // Rewynd Widget Strings	=========================================
    val viewAllKey = "module_rewynd_widget_text_view_all"
}
