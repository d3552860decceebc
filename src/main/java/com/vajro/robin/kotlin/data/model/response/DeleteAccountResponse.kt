package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The outcome of deleting a customer account. */
data class DeleteAccountResponse(
    @SerializedName("status")
    var status: String = ""
)
