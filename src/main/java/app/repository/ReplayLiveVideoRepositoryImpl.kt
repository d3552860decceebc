/*
 * Implements replay lookups by passing caller arguments plus AppConstants.APP_ID to
 * ReplayLiveVideoApi. Each method returns a new CoroutineCall built with Dispatchers.Default and
 * Dispatchers.Main, whose executeOnBackground awaits the single request.
 */
package app.repository

import android.content.Context
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.ReplayLiveVideoApi
import livevideo.ReplayCollectionResponse
import livevideo.ReplayLiveVideoResponse
import kotlinx.coroutines.Dispatchers
import app.ui.support.CoroutineCall

class ReplayLiveVideoRepositoryImpl(
    private val context: Context,
    private val replayLiveVideoAPI: ReplayLiveVideoApi
) : ReplayLiveVideoRepository {

    override fun getReplayLiveVideo(id: String): CoroutineCall<ReplayLiveVideoResponse> {
        return object : CoroutineCall<ReplayLiveVideoResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReplayLiveVideoResponse {
                // The argument order matters: the video id comes first, then APP_ID.
                return replayLiveVideoAPI.getReplayLiveVideoAsync(id, AppConstants.APP_ID).await()
            }
        }
    }

    override fun getReplayCollection(
        category: String,
        startTime: String,
        videoId: String
    ): CoroutineCall<ReplayCollectionResponse> {
        return object : CoroutineCall<ReplayCollectionResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReplayCollectionResponse {
                // Arguments are passed by position as category, APP_ID, the fixed string "20",
                // startTime and videoId. Because "20" is the same on every call, callers cannot
                // change it.
                return replayLiveVideoAPI.getReplayCollectionAsync(
                    category,
                    AppConstants.APP_ID,
                    "20",
                    startTime,
                    videoId
                ).await()
            }
        }
    }
}
