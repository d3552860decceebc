package display

/**
 * How an in-app message is displayed.
 */
class DisplayStyle
