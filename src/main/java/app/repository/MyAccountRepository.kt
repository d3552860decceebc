/*
 * Declares the account repository, which fetches the current user's QR code and order list, plus a
 * factory that needs a Context at args[0] and a MyAccountApi at args[1].
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.model.response.QrCodeResponse
import com.vajro.robin.kotlin.data.network.MyAccountApi
import factory.ObjectCreator
import okhttp3.ResponseBody
import app.ui.support.CoroutineCall

interface MyAccountRepository {
    fun getQrCode(): CoroutineCall<QrCodeResponse>
    /**
     * Returns the raw ResponseBody and leaves parsing to the caller.
     */
    fun getOrders(): CoroutineCall<ResponseBody>

    companion object : ObjectCreator<MyAccountRepository>() {
        override fun create(args: Array<Any?>): MyAccountRepository {
            return try {
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val api = when (val arg = args[1]) {
                    is MyAccountApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a MyAccountRepository")
                }

                MyAccountRepositoryImpl(context, api)
            } catch (e: Exception) {
                // Errors lose their type here; for example, a null at args[0] fails the Context
                // check and comes out as RuntimeException("args[0] must be a Context").
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
