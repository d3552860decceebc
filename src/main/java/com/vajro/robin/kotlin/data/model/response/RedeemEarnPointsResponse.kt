package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Reward rules of one type, with the customer's points. */
data class RedeemEarnPointsResponse(
    @SerializedName("points")
    var points: Int = 0,
    @SerializedName("rules")
    var rules: List<Map<String, Any>> = emptyList()
)
