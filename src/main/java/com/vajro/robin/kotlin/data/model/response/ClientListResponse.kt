package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Client apps found by a search or an app id. */
data class ClientListResponse(
    @SerializedName("apps")
    var apps: List<Client> = emptyList()
)
