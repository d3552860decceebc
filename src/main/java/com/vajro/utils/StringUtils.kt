package com.vajro.utils

/** String helpers for user ids and database keys. */
object StringUtils {
    /** The numeric part of a user id such as "gid://shopify/Customer/42"; null when there is none. */
    fun formatUserId(id: String?): String? {
        if (id.isNullOrBlank()) return null
        // A trailing slash leaves a blank tail and gives null. "42" has no slash and stays "42".
        return id.substringAfterLast('/').ifBlank { null }
    }

    /** A Realtime Database key: the characters that keys can't hold ('.', '#', '$', '[', ']', '/') become '_'. */
    fun toFirebaseKey(id: String?): String = nullToEmpty(id).replace(Regex("[.#$\\[\\]/]"), "_")

    fun nullToEmpty(value: String?): String = value ?: ""
}
