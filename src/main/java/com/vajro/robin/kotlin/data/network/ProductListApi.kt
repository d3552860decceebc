/*
 * Catalog calls keyed by the app_id query. Listing is a POST whose filters travel in the
 * ProductListRequest body, with page in the query. Detail and collection reads return raw
 * ResponseBody, and only searchProductsAsync decodes into ProductSearchResponse.
 */
package com.vajro.robin.kotlin.data.network

import app.request.ProductListRequest
import com.vajro.robin.kotlin.data.model.response.ProductSearchResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductListApi {
    @POST("products")
    fun getProductsAsync(@Query("app_id") appId: String, @Query("page") pageNo: Int, @Body request: ProductListRequest): Deferred<ResponseBody>

    @GET("products/{product_id}")
    fun getProductDetailsAsync(@Path("product_id") productId: String, @Query("app_id") appId: String): Deferred<ResponseBody>

    @GET("collections/{collection_id}/products")
    fun getCollectionProductsAsync(@Path("collection_id") collectionId: String, @Query("app_id") appId: String): Deferred<ResponseBody>

    /**
     * A null email is dropped from the query, so a search can go out without one.
     */
    @GET("products/search")
    fun searchProductsAsync(@Query("app_id") appId: String, @Query("keyword") keyword: String, @Query("email") email: String?): Deferred<ProductSearchResponse>
}
