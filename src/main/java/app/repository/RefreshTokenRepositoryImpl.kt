/*
 * Requests a fresh SF token for AppConstants.APP_ID through RefreshTokenApi, wrapped in a
 * CoroutineCall.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.SfTokenResponse
import com.vajro.robin.kotlin.data.network.RefreshTokenApi
import kotlinx.coroutines.Dispatchers

class RefreshTokenRepositoryImpl(
    private val refreshTokenApi: RefreshTokenApi
) : RefreshTokenRepository {

    override fun refreshToken(): CoroutineCall<SfTokenResponse> {
        // Passes Dispatchers.IO as the first dispatcher, where the other repositories in this
        // package pass Dispatchers.Default.
        return object : CoroutineCall<SfTokenResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): SfTokenResponse {
                return refreshTokenApi.getSFToken(AppConstants.APP_ID).await()
            }
        }
    }
}
