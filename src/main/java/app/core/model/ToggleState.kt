/*
 * Mutable boolean holder, false until set, that callers can share.
 */
package app.core.model

class ToggleState {
  var state: Boolean = false
}
