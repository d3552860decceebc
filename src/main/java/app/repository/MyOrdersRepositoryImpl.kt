/*
 * Fetches order data through MyOrdersApi. Each method returns a CoroutineCall whose background
 * step, run with Dispatchers.Default, awaits one API Deferred. The app id comes from the setting
 * for a single order and from the caller for a customer's order list.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.MyOrdersApi
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

/**
 * Orders come back as raw bodies for the caller to parse.
 */
internal class MyOrdersRepositoryImpl(
    private val context: Context,
    private val myOrdersApi: MyOrdersApi
) : MyOrdersRepository {

    /**
     * Sends the order id first, then AppConstants.APP_ID.
     */
    override fun getOrderDetails(orderId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return myOrdersApi.getOrderDetailsAsync(orderId, AppConstants.APP_ID).await()
            }
        }
    }

    /**
     * The API takes the customer id before the app id, the reverse of this method's parameters, so
     * the arguments are swapped on purpose here.
     */
    override fun getCustomerOrders(appId: String, customerId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return myOrdersApi.getCustomerOrdersAsync(customerId, appId).await()
            }
        }
    }
}
