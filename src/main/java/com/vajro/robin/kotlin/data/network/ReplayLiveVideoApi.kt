/*
 * A single replay is addressed by path under the app, while a collection page uses the top-level
 * replays path with every value in the query.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import livevideo.ReplayCollectionResponse
import livevideo.ReplayLiveVideoResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Recorded live videos: one replay, and a page of replays in a category. */
interface ReplayLiveVideoApi {
    @GET("apps/{appId}/replays/{id}")
    fun getReplayLiveVideoAsync(@Path("id") id: String, @Path("appId") appId: String): Deferred<ReplayLiveVideoResponse>

    /**
     * All five values are non-null Strings, so numbers go in as text, for example limit "10".
     */
    @GET("replays")
    fun getReplayCollectionAsync(
        @Query("category") category: String,
        @Query("app_id") appId: String,
        @Query("limit") limit: String,
        @Query("start_time") startTime: String,
        @Query("video_id") videoId: String
    ): Deferred<ReplayCollectionResponse>
}
