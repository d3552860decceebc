/*
 * Wraps each ProductListApi call in a CoroutineCall built with named dispatcher and scope
 * arguments, Dispatchers.Default and Dispatchers.Main. Each background step awaits one Deferred,
 * and await rethrows its failure. Three methods return raw bodies, and search returns a parsed
 * ProductSearchResponse.
 */
package app.repository

import app.request.ProductListRequest
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.ProductSearchResponse
import com.vajro.robin.kotlin.data.network.ProductListApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

/**
 * getProducts sends the caller's app id; the other calls add AppConstants.APP_ID.
 */
internal class ProductListRepositoryImpl(
    private val productListApi: ProductListApi
) : ProductListRepository {

    /**
     * The page number and request are forwarded without checks, so paging rules such as where
     * counting starts are the server's.
     */
    override fun getProducts(appId: String, pageNo: Int, request: ProductListRequest): CoroutineCall<ResponseBody> =
        object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody =
                productListApi.getProductsAsync(appId, pageNo, request).await()
        }

    /**
     * Product id first, then AppConstants.APP_ID.
     */
    override fun getProductDetails(productId: String): CoroutineCall<ResponseBody> =
        object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody =
                productListApi.getProductDetailsAsync(productId, AppConstants.APP_ID).await()
        }

    /**
     * Same argument order as getProductDetails, with the collection id in place of the product id.
     */
    override fun getCollectionProducts(collectionId: String): CoroutineCall<ResponseBody> =
        object : CoroutineCall<ResponseBody>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody =
                productListApi.getCollectionProductsAsync(collectionId, AppConstants.APP_ID).await()
        }

    /**
     * A null email is left out of the query.
     */
    override fun searchProducts(keyword: String, email: String?): CoroutineCall<ProductSearchResponse> =
        object : CoroutineCall<ProductSearchResponse>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            // Here the app id comes first, unlike getProductDetails and getCollectionProducts.
            override suspend fun executeOnBackground(): ProductSearchResponse =
                productListApi.searchProductsAsync(AppConstants.APP_ID, keyword, email).await()
        }
}
