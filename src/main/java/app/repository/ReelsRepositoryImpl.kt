package app.repository

import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.ReelsVideosResponse
import com.vajro.robin.kotlin.data.network.ReelsApiCall

class ReelsRepositoryImpl(private val reelsApiCall: ReelsApiCall) : ReelsRepository {
    override fun getReelsVideos(page: Int, cursor: String): CoroutineCall<ReelsVideosResponse> {
        return object : CoroutineCall<ReelsVideosResponse>(rl.a1_2.a(), rl.a1_2.c()) {
            override suspend fun call(): ReelsVideosResponse {
                // The app id comes from the global AppConstants.APP_ID rather than from the
                // caller. page and cursor are passed through unchanged.
                return reelsApiCall.getReelsVideosAsync(AppConstants.APP_ID, page, cursor).await()
            }
        }
    }
}
