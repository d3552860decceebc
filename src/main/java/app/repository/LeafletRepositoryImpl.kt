/*
 * Implements price testing by wrapping each API request in a CoroutineCall given
 * Dispatchers.Default and Dispatchers.Main; each request is issued only when executeOnBackground
 * runs.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.LeafletResponse
import com.vajro.robin.kotlin.data.network.LeafletApi
import app.request.LeafletRegisterRequestBody
import app.request.LeafletUpdateRequestBody
import kotlinx.coroutines.Dispatchers

class LeafletRepositoryImpl(private val context: Context, private val leafletApi: LeafletApi) : LeafletRepository {

    /**
     * The app ID comes from AppConstants.APP_ID rather than from the caller, so callers supply
     * only the request body.
     */
    override fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequestBody): CoroutineCall<LeafletResponse> {
        return object : CoroutineCall<LeafletResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): LeafletResponse {
                return leafletApi.registerPriceTesting(AppConstants.APP_ID, leafletRegisterRequestBody).await()
            }
        }
    }

    /**
     * Header, url and body go to the API exactly as received, and no app ID is added, unlike
     * registration.
     */
    override fun updatePriceTesting(header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequestBody): CoroutineCall<LeafletResponse> {
        return object : CoroutineCall<LeafletResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): LeafletResponse {
                return leafletApi.updatePriceTesting(header, url, leafletUpdateRequestBody).await()
            }
        }
    }
}
