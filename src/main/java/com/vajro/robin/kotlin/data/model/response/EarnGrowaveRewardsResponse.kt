package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The ways a customer can earn reward points. */
data class EarnGrowaveRewardsResponse(
    @SerializedName("rules")
    var rules: List<Map<String, Any>> = emptyList()
)
