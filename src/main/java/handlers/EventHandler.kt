package handlers

/**
 * Handles the events tracked through an SDK instance.
 */
interface EventHandler
