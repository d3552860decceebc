/*
 * Implements the wishlist add call by deferring one API request inside a CoroutineCall built with
 * Dispatchers.Default and Dispatchers.Main.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.GrowaveWishListApi
import app.request.GrowaveRequest
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

class GrowaveWishlistRepositoryImpl(private val context: Context, private val growaveWishlistApi: GrowaveWishListApi) : GrowaveWishlistRepository {

    override fun addToGrowaveWishlist(growaveRequest: GrowaveRequest): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // The API method is invoked only when executeOnBackground runs; await suspends
                // until its result is ready and returns the raw body.
                return growaveWishlistApi.growavewishlistaddproduct(growaveRequest).await()
            }
        }
    }
}
