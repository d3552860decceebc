package com.vajro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The products matching a search. */
data class ProductSearchResponse(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("products")
    var products: List<Product> = emptyList()
) {
    /** One match, as the result list shows it. */
    data class Product(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("title")
        var title: String = "",
        @SerializedName("image")
        var image: String = "",
        @SerializedName("price")
        var price: Float = 0f
    )
}
