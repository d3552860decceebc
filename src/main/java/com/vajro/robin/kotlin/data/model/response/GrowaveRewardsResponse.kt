package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A customer's reward points and the birthdate that earns them a gift. */
data class GrowaveRewardsResponse(
    @SerializedName("points")
    var points: Int = 0,
    @SerializedName("birthdate")
    var birthdate: String? = null
)
