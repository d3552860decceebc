package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** One page of sent push notifications with their figures. */
data class PushNotificationAnalyticsResponse(
    @SerializedName("notifications")
    var notifications: List<Map<String, Any>> = emptyList()
)
