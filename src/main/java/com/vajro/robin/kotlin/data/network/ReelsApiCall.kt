/*
 * One GET that pages reels by both page number and cursor and decodes into ReelsVideosResponse.
 */
package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.ReelsVideosResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Short videos, paged by a cursor. */
interface ReelsApiCall {
    /**
     * cursor is a non-null String, so every call must supply one.
     */
    @GET("apps/{appId}/reels")
    fun getReelsVideosAsync(
        @Path("appId") appId: String,
        @Query("page") page: Int,
        @Query("cursor") cursor: String
    ): Deferred<ReelsVideosResponse>
}
