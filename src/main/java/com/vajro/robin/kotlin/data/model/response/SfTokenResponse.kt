package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A storefront access token. */
data class SfTokenResponse(
    @SerializedName("token")
    var token: String = ""
)
