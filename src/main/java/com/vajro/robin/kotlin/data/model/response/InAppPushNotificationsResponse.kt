package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The notifications to show inside the app. */
data class InAppPushNotificationsResponse(
    @SerializedName("notifications")
    var notifications: List<Map<String, Any>> = emptyList()
)
