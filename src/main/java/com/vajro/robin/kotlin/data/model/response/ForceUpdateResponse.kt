package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Whether this app version must be updated before use. */
data class ForceUpdateResponse(
    @SerializedName("force_update")
    var forceUpdate: Boolean = false
)
