/*
 * Two-state switch, enabled or disabled, public so it is visible outside the module.
 */
package app.model

enum class ToggleState {
    ENABLED,
    DISABLED
}
