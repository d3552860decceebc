package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.CartAndPdpApiCall
import factory.ObjectCreator

/**
 * The cart and product-page repository; built by CartAndPdpViewModelFactory.
 */
interface CartAndPdpRepository {

    /**
     * args[0] must be a Context and args[1] a CartAndPdpApiCall; only the API is kept.
     */
    companion object : ObjectCreator<CartAndPdpRepository>() {
        /**
         * args[0] is type-checked but not kept. An array with fewer than two entries throws an
         * index error, which is rewrapped like the others.
         */
        override fun create(args: Array<Any?>): CartAndPdpRepository {
            try {
                if (args[0] !is Context) throw IllegalArgumentException("args[0] must be a Context")
                val api = when (val arg = args[1]) {
                    is CartAndPdpApiCall -> arg
                    else -> throw IllegalArgumentException("args[1] must be a CartAndPdpApiCall")
                }
                return CartAndPdpRepositoryImpl(api)
            } catch (e: Exception) {
                // Only the message survives; the cause and its stack trace are not kept.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
