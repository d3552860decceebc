package media

/**
 * Media of an in-app message in the older format.
 */
class LegacyMedia
