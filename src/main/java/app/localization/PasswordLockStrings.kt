/*
 * Holds localization keys for the password lock page title, hint and invalid-password alert.
 */
package app.localization

object PasswordLockStrings {

    val pageTitleKey = "password_lock_page_title"
    val enterPasswordHintKey = "password_lock_page_hint_enter_password"
    val invalidPasswordAlertKey = "password_lock_page_alert_invalid_password"
}
