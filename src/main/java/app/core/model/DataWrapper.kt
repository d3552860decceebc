/*
 * Carries a single value of any type T as a Message.
 */
package app.core.model

class DataWrapper<T>(val data: T) : Message
