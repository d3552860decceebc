package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A product's questions with their answers. */
data class QuestionsResponse(
    @SerializedName("questions")
    var questions: List<Map<String, Any>> = emptyList()
)
