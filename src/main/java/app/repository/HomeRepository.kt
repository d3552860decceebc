/*
 * Declares store-detail calls (paged, unpaged, and variants taking a launch type and campaign ID),
 * a translation fetch and a currency fetch, each returned as a CoroutineCall of a response body.
 * The companion factory builds HomeRepositoryImpl from the HomeApi at index 0 of its argument
 * array.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.HomeApi
import factory.ObjectCreator
import okhttp3.ResponseBody

interface HomeRepository {
    fun getStoreDetailsPage(appId: String, pageNo: Int): CoroutineCall<ResponseBody>
    fun getStoreDetails(appId: String): CoroutineCall<ResponseBody>
    fun getV2StoreDetails(appId: String, launchType: String, campaignID: String): CoroutineCall<ResponseBody>
    fun getSplashStoreDetailsPage(appId: String, pageNo: Int, launchType: String, campaignID: String): CoroutineCall<ResponseBody>
    fun getTranslation(appId: String): CoroutineCall<ResponseBody?>
    fun getMultiCurrency(): CoroutineCall<ResponseBody?>

    companion object HomeFactory : ObjectCreator<HomeRepository?>() {

        // Only index 0 is read; an empty array or a non-HomeApi value is rethrown as a
        // RuntimeException with the original message, and the non-null return narrows the
        // factory's nullable type.
        override fun create(args: Array<out Any?>): HomeRepository {
            try {
                val homeApi: HomeApi = if (args[0] is HomeApi) args[0] as HomeApi else throw IllegalArgumentException("args[1] must be a HomeRepository")
                return HomeRepositoryImpl(homeApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
