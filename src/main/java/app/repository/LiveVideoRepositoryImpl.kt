/*
 * Fetches the audience live video data through LiveVideoApi inside a CoroutineCall built with
 * Dispatchers.Default and Dispatchers.Main, whose executeOnBackground performs the request.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.utils.CurrencyFormatter
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.LiveVideoApi
import app.livevideo.AudienceLiveVideoResponse
import kotlinx.coroutines.Dispatchers

/**
 * Built only through LiveVideoRepository.Factory; the context is held but not read.
 */
internal class LiveVideoRepositoryImpl(
    private val context: Context,
    private val liveVideoApi: LiveVideoApi
) :
    LiveVideoRepository {

    override fun fetchLiveVideo(): CoroutineCall<AudienceLiveVideoResponse> {
        return object : CoroutineCall<AudienceLiveVideoResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): AudienceLiveVideoResponse {
                // The market parameter is sent only when AppConfig.shopifyMarketsEnabled is true,
                // and null is passed otherwise; await() suspends until the deferred request
                // completes or throws.
                return liveVideoApi.audienceLiveVideoDataAsync(
                    AppConstants.APP_ID, if (AppConfig.shopifyMarketsEnabled)
                        CurrencyFormatter.marketParam()
                    else null
                ).await()
            }
        }
    }

}
