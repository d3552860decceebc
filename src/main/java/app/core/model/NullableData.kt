/*
 * Message carrying an optional value of type T, null by default.
 */
package app.core.model

class NullableData<T>(val data: T? = null) : Message
