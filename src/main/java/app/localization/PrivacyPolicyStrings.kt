/*
 * Holds the localization key for the privacy policy page title.
 */
package app.localization

object PrivacyPolicyStrings {

    // Page Title
    val pageTitleKey = "privacy_policy_page_title"
}
