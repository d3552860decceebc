package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The app's analytics figures by name. */
data class AppAnalyticsResponse(
    @SerializedName("analytics")
    var analytics: Map<String, Any> = emptyMap()
)
