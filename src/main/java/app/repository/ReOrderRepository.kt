/*
 * Declares the reorder repository. One call sends a JSON body to a given URL to check product
 * availability, and another loads the reorder list for an order id. Its factory type-checks
 * args[0] and args[1] and then builds ReOrderRepositoryImpl.
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.ReOrderApi
import factory.ObjectCreator
import okhttp3.ResponseBody
import org.json.JSONObject
import app.ui.support.CoroutineCall

interface ReOrderRepository {
    fun getAvailableProducts(url: String, obj: JSONObject): CoroutineCall<ResponseBody>
    fun getReOrderList(orderId: String): CoroutineCall<ResponseBody>

    companion object : ObjectCreator<ReOrderRepository>() {
        override fun create(args: Array<Any?>): ReOrderRepository {
            try {
                // The Context check is still a precondition, so a non-Context at args[0] makes
                // creation fail, even though only the API is passed to ReOrderRepositoryImpl.
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }
                val api = when (val arg = args[1]) {
                    is ReOrderApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a ReorderRepository")
                }
                return ReOrderRepositoryImpl(api)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
