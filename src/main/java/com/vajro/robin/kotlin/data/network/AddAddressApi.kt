/*
 * Retrofit lookup for the address form; the country list is asked for per app id and comes back as
 * a Deferred.
 */
package com.vajro.robin.kotlin.data.network

import address.CountryListResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path

/** Address form lookups. */
interface AddAddressApi {
    @GET("apps/{appId}/countries")
    fun fetchAllCountryAsync(@Path("appId") appId: String): Deferred<CountryListResponse>
}
