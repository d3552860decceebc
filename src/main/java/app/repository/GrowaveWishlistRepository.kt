/*
 * Declares a wishlist repository whose one operation returns a CoroutineCall wrapping an
 * add-product request, together with a companion factory that builds the implementation from a
 * positional argument array. The factory expects a Context at index 0 and the wishlist API at
 * index 1, and checks each by type before constructing.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.GrowaveWishListApi
import app.request.GrowaveRequest
import factory.ObjectCreator
import okhttp3.ResponseBody

interface GrowaveWishlistRepository {

    fun addToGrowaveWishlist(growaveRequest: GrowaveRequest): CoroutineCall<ResponseBody>

    companion object GrowaveWishlistFactory : ObjectCreator<GrowaveWishlistRepository>() {

        // An array shorter than two entries or a value of the wrong type both end here as a
        // RuntimeException that holds only the original message, or "null" when it had none.
        override fun create(args: Array<out Any?>): GrowaveWishlistRepository {
            try {
                val context: Context =
                    if (args[0] is Context) args[0] as Context
                    else throw IllegalArgumentException("args[0] must be a Context")
                val growaveWishlistApi: GrowaveWishListApi =
                    if (args[1] is GrowaveWishListApi) args[1] as GrowaveWishListApi
                    else throw IllegalArgumentException("args[1] must be a GrowaveWishlistRepository")
                return GrowaveWishlistRepositoryImpl(context, growaveWishlistApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
