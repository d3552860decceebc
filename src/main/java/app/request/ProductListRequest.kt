package app.request

import com.google.gson.annotations.SerializedName

/** Which products a list page asks for: its collection, sort order and filters. */
data class ProductListRequest(
    @SerializedName("collection_id")
    var collectionId: String = "",
    @SerializedName("sort_by")
    var sortBy: String = "",
    @SerializedName("filters")
    var filters: Map<String, List<String>> = emptyMap()
)
