/*
 * Store content comes in three path families that differ only in path and query:
 * apps/{appId}/store, its v2 form, and apps/{appId}/store/splash. Within a family, the dev
 * variants send dev instead of version, the Pagination and Page variants add page, and the
 * CampaignId variants add campaign_id beside launch_type. Every store call also carries Device-Id
 * and Session-Token headers, typed non-null String, so callers must pass a value for each. All
 * methods return the raw ResponseBody, leaving parsing to the caller, and the translation and
 * currency calls take no headers.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The store's home content (whole, paged, at splash), its translations and currencies. */
interface HomeApi {
    /**
     * A Boolean query is written with toString, so the URL holds dev=true or dev=false.
     */
    @GET("apps/{appId}/store")
    fun getDevStoreDetailsPagination(
        @Path("appId") appId: String,
        @Query("lang") language: String,
        @Query("page") pageNo: Int,
        @Query("dev") developerMode: Boolean,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Query order follows parameter order: appId a1, version 3, lang en and page 2 give
     * apps/a1/store?version=3&lang=en&page=2.
     */
    @GET("apps/{appId}/store")
    fun getStoreDetailsPagination(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("page") pageNo: Int,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    @GET("apps/{appId}/store")
    fun getDevStoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    @GET("apps/{appId}/store")
    fun getStoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Unlike the other v2 calls, this one sends no launch_type.
     */
    @GET("v2/apps/{appId}/store")
    fun getV2DevStoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Adds campaign_id to the query of getV2StoreDetailsAsync, between launch_type and lang.
     */
    @GET("v2/apps/{appId}/store")
    fun getV2StoreDetailsWithCampaignId(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("launch_type") launchType: String,
        @Query("campaign_id") campaignId: String,
        @Query("lang") language: String,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    @GET("v2/apps/{appId}/store")
    fun getV2StoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("launch_type") launchType: String,
        @Query("lang") language: String,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Here lang comes before launch_type, and page is sent last, after campaign_id.
     */
    @GET("apps/{appId}/store/splash")
    fun getSplashStoreDetailsPageWithCampaingId(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("launch_type") launchType: String,
        @Query("campaign_id") campaignId: String,
        @Query("page") pageNo: Int,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    @GET("apps/{appId}/store/splash")
    fun getSplashStoreDetailsPagination(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Query("launch_type") launchType: String,
        @Query("page") pageNo: Int,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Sends neither Device-Id nor Session-Token; only appId and lang go into the request.
     */
    @GET("apps/{appId}/translations")
    fun getTranslationAsync(@Path("appId") appId: String, @Query("lang") language: String): Deferred<ResponseBody>

    /**
     * Takes no parameters, so every caller sends the identical request.
     */
    @GET("currencies")
    fun getMultiCurrency(): Deferred<ResponseBody>
}
