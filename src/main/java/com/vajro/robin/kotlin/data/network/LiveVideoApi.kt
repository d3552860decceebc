package com.vajro.robin.kotlin.data.network

import app.livevideo.AudienceLiveVideoResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The live video the audience watches. */
interface LiveVideoApi {
    /** A null market is left out of the query. */
    @GET("apps/{appId}/live_video")
    fun audienceLiveVideoDataAsync(
        @Path("appId") appId: String,
        @Query("market") market: String?
    ): Deferred<AudienceLiveVideoResponse>
}
