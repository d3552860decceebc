package position

/**
 * Where an in-app message is placed on screen.
 */
class PositionSpec
