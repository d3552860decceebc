/*
 * Declares price-testing register and update calls returning CoroutineCall<LeafletResponse>, with
 * a companion factory that builds LeafletRepositoryImpl from a Context at index 0 and the API at
 * index 1.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.LeafletResponse
import com.vajro.robin.kotlin.data.network.LeafletApi
import app.request.LeafletRegisterRequestBody
import app.request.LeafletUpdateRequestBody
import factory.ObjectCreator

interface LeafletRepository {

    fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequestBody): CoroutineCall<LeafletResponse>

    fun updatePriceTesting(header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequestBody): CoroutineCall<LeafletResponse>

    companion object LeafletFactory : ObjectCreator<LeafletRepository>() {
        // Each argument is type-checked before use; any failure, including an array shorter than
        // two, is rethrown as a RuntimeException carrying only the original message, or "null"
        // when it had none.
        override fun create(args: Array<out Any?>): LeafletRepository {
            try {
                val context: Context =
                    if (args[0] is Context) args[0] as Context else throw IllegalArgumentException("args[0] must be a Context")

                val leafletApi: LeafletApi =
                    if (args[1] is LeafletApi) args[1] as LeafletApi else throw IllegalArgumentException("args[1] must be a LeafletRepository")
                return LeafletRepositoryImpl(context, leafletApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
