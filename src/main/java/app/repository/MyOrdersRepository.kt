/*
 * Declares the orders repository, which fetches one order's details or a customer's orders as raw
 * response bodies, and a factory that builds MyOrdersRepositoryImpl from a Context at args[0] and
 * a MyOrdersApi at args[1].
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.MyOrdersApi
import factory.ObjectCreator
import okhttp3.ResponseBody
import app.ui.support.CoroutineCall

interface MyOrdersRepository {
    fun getOrderDetails(orderId: String): CoroutineCall<ResponseBody>
    /**
     * Unlike getOrderDetails, this method takes the app id and customer id explicitly from the
     * caller.
     */
    fun getCustomerOrders(appId: String, customerId: String): CoroutineCall<ResponseBody>

    companion object : ObjectCreator<MyOrdersRepository>() {
        override fun create(args: Array<Any?>): MyOrdersRepository {
            try {
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }
                val api = when (val arg = args[1]) {
                    is MyOrdersApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a ReorderRepository")
                }
                // The return sits inside the try block, so an exception from the constructor is
                // also rewrapped as a RuntimeException carrying only its message.
                return MyOrdersRepositoryImpl(context, api)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
