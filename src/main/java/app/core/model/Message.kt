package app.core.model

/**
 * Marks a value passed as a message, such as DataWrapper and NullableData.
 */
interface Message
