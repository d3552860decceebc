/*
 * Implements the account repository. It reads the signed-in user from SessionManager and passes
 * that user's email or id to MyAccountApi. Both methods wrap their request in a CoroutineCall
 * built with Dispatchers.Default and Dispatchers.Main.
 */
package app.repository

import android.content.Context
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.SessionManager
import com.vajro.robin.kotlin.data.model.response.QrCodeResponse
import com.vajro.robin.kotlin.data.network.MyAccountApi
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import app.ui.support.CoroutineCall
import com.vajro.utils.CurrencyFormatter

class MyAccountRepositoryImpl(
    private val context: Context,
    private val myAccountApi: MyAccountApi
) : MyAccountRepository {

    override fun getQrCode(): CoroutineCall<QrCodeResponse> {
        return object : CoroutineCall<QrCodeResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): QrCodeResponse {
                // The user is looked up each time executeOnBackground runs instead of being stored
                // in the repository, so a change of session between calls is picked up.
                val email = SessionManager.getCurrentUser().email
                return myAccountApi.getQrCodeAsync(email).await()
            }
        }
    }

    override fun getOrders(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // The market argument is CurrencyFormatter.marketParam() only when
                // AppConfig.shopifyMarketsEnabled is true. With markets off, the third argument is
                // null and only APP_ID and the user id carry values.
                return myAccountApi.getOrdersAsync(
                    AppConstants.APP_ID,
                    SessionManager.getCurrentUser().id,
                    if (AppConfig.shopifyMarketsEnabled) CurrencyFormatter.marketParam() else null
                ).await()
            }
        }
    }
}
