package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.ClientListResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/** Client apps to preview, found by search text or by app id. */
interface PreviewApi {
    @GET("apps")
    fun getClientListAsync(@Query("query") query: String): Deferred<ClientListResponse>

    /**
     * Same endpoint as getClientListAsync, filtered by app_id instead of the search text.
     */
    @GET("apps")
    fun getAppByAppIdAsync(@Query("app_id") appId: String): Deferred<ClientListResponse>
}
