package address

import com.google.gson.annotations.SerializedName

/** The countries an address may be in. */
data class CountryListResponse(
    @SerializedName("countries")
    var countries: List<String> = emptyList()
)
