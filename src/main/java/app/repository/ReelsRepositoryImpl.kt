/*
 * Fetches reels videos through a CoroutineCall given Dispatchers.Default and Dispatchers.Main,
 * adding the app ID from AppConstants to the caller's page and cursor.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.ReelsVideosResponse
import com.vajro.robin.kotlin.data.network.ReelsApiCall
import kotlinx.coroutines.Dispatchers

class ReelsRepositoryImpl(private val reelsApiCall: ReelsApiCall) : ReelsRepository {
    override fun getReelsVideos(page: Int, cursor: String): CoroutineCall<ReelsVideosResponse> {
        return object : CoroutineCall<ReelsVideosResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReelsVideosResponse {
                // The API is invoked only when executeOnBackground runs, and await returns its
                // result.
                return reelsApiCall.getReelsVideosAsync(AppConstants.APP_ID, page, cursor).await()
            }
        }
    }
}
