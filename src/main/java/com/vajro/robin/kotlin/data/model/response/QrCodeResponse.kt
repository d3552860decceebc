package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The customer's QR code image URL. */
data class QrCodeResponse(
    @SerializedName("qr_code")
    var qrCode: String = ""
)
