package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The outcome of sending a push notification. */
data class PushNotificationResponse(
    @SerializedName("status")
    var status: String = ""
)
