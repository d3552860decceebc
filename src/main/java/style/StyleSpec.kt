package style

/**
 * Style of an in-app message.
 */
class StyleSpec
