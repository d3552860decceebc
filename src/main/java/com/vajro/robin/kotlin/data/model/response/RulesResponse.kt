package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The reward rules of a type (points earned for a review and the like). */
data class RulesResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("rules")
    var rules: List<Rule> = emptyList()
) {
    /** One rule and the points it gives. */
    data class Rule(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("points")
        var points: Int = 0
    )
}
