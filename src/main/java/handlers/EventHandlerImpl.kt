package handlers

import logging.Logger

/**
 * The instance's event handler; it logs through the instance's core logger.
 */
internal class EventHandlerImpl(private val logger: Logger) : EventHandler
