package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.MyOrdersApi
import okhttp3.ResponseBody
import rl.a1_2

/**
 * Orders come back as raw bodies for the caller to parse.
 */
internal class MyOrdersRepositoryImpl(
    private val context: Context,
    private val myOrdersApi: MyOrdersApi
) : MyOrdersRepository {

    override fun getOrderDetails(orderId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return myOrdersApi.getOrderDetailsAsync(orderId, AppConstants.APP_ID).await()
            }
        }
    }

    override fun getCustomerOrders(appId: String, customerId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return myOrdersApi.getCustomerOrdersAsync(customerId, appId).await()
            }
        }
    }
}
