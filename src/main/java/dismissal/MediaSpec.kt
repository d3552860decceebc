package dismissal

/**
 * Rule for dismissing an in-app message.
 */
class MediaSpec
