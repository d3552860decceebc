/*
 * Declares product listing, detail, collection and keyword search calls as CoroutineCall results,
 * with a companion factory that takes the ProductListApi from index 0 of its argument array.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.ProductSearchResponse
import com.vajro.robin.kotlin.data.network.ProductListApi
import app.request.ProductListRequest
import factory.ObjectCreator
import okhttp3.ResponseBody

interface ProductListRepository {
    fun getProducts(appId: String, pageNo: Int, request: ProductListRequest): CoroutineCall<ResponseBody>
    fun getProductDetails(productId: String): CoroutineCall<ResponseBody>
    fun getCollectionProducts(collectionId: String): CoroutineCall<ResponseBody>
    /**
     * email may be null; only this call returns a typed response rather than a raw body.
     */
    fun searchProducts(keyword: String, email: String?): CoroutineCall<ProductSearchResponse>
    companion object ProductListFactory : ObjectCreator<ProductListRepository>() {
        // Only the first entry is checked; an empty array or a non-ProductListApi value ends as a
        // RuntimeException with the original message.
        override fun create(args: Array<out Any?>): ProductListRepository {
            try {
                val productListApi: ProductListApi =
                    if (args[0] is ProductListApi) args[0] as ProductListApi
                    else throw IllegalArgumentException("args[1] must be a ProductListRepository")
                return ProductListRepositoryImpl(productListApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
