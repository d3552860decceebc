package com.vajro.model

/** A live video chat message as stored in the database; pinned ones are shown apart. */
data class VideoChatMessage(
    var name: String? = null,
    var email: String? = null,
    var message: String? = null,
    var pinned: Boolean = false
)
