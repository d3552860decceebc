/*
 * Holds localization keys for the sandbox mode enable alert title, the enable and disable
 * messages, and the in-sandbox notice.
 */
package app.localization

object SandboxModeStrings {

    val enableAlertTitleKey = "xtend_sandbox_mode_enable_alert_title"

    val enableMessageKey = "xtend_sandbox_mode_enable_message"

    val disableMessageKey = "xtend_sandbox_mode_disable_message"

    val inSandboxMessageKey = "xtend_you_are_in_sandbox_mode_message"
}
