package trigger

/**
 * Event that triggers an in-app message.
 */
class TriggerEvent
