/*
 * Implements reorder lookups against ReOrderApi. Each one is wrapped in a CoroutineCall built with
 * Dispatchers.Default and Dispatchers.Main and returns the raw ResponseBody.
 */
package app.repository

import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.ReOrderApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import app.ui.support.CoroutineCall
import com.vajro.utils.CurrencyFormatter

internal class ReOrderRepositoryImpl(
        private val reOrderApi: ReOrderApi
) : ReOrderRepository {


    override fun getReOrderList(orderId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // The market parameter is sent only when shopifyMarketsEnabled is true; otherwise
                // null goes along with APP_ID and the order id.
                return reOrderApi.getReOrderListAsync(AppConstants.APP_ID, orderId, if (AppConfig.shopifyMarketsEnabled) CurrencyFormatter.marketParam() else null).await()
            }
        }
    }

    override fun getAvailableProducts(url: String, obj: JSONObject): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // The JSONObject is serialised with toString inside executeOnBackground, so
                // changes made to obj before that call runs are included. It is sent as a body
                // with the media type application/json.
                return reOrderApi.getAvailableProductAsync(
                        url, obj.toString().toRequestBody("application/json".toMediaTypeOrNull())).await()
            }
        }
    }

}
