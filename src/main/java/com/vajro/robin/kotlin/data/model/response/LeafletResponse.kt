package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The price-testing state of a shopper. */
data class LeafletResponse(
    @SerializedName("status")
    var status: String = ""
)
