/*
 * Calls that all send app_id as a query parameter. Submitting, voting and listing decode into
 * ReviewListResponse, one item fetched by id decodes into ReviewResponse, and the rules decode
 * into RulesResponse.
 */
package com.vajro.robin.kotlin.data.network

import app.request.SendReviewRequest
import com.vajro.robin.kotlin.data.model.response.ReviewListResponse
import com.vajro.robin.kotlin.data.model.response.ReviewResponse
import com.vajro.robin.kotlin.data.model.response.RulesResponse
import kotlinx.coroutines.Deferred
import request.VoteAnswerRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductReviewApi {
    @POST("reviews")
    fun submitReviewAsync(@Query("app_id") appId: String, @Body body: SendReviewRequest): Deferred<ReviewListResponse>

    /**
     * The answer id is a String path segment here, unlike the Int id of
     * ProductDetailApi.postVoteAsync, though both post VoteAnswerRequestBody.
     */
    @POST("reviews/answers/{answer_id}/vote")
    fun voteAnswerAsync(@Path("answer_id") answerId: String, @Query("app_id") appId: String, @Body body: VoteAnswerRequestBody): Deferred<ReviewListResponse>

    /**
     * Each null parameter is dropped: app A, product null, page 1 and cursor null give
     * reviews?app_id=A&page=1.
     */
    @GET("reviews")
    fun getReviewsAsync(@Query("app_id") appId: String, @Query("product_id") productId: String?, @Query("page") page: Int, @Query("cursor") cursor: String?): Deferred<ReviewListResponse>

    @GET("review")
    fun getReviewAsync(@Query("app_id") appId: String, @Query("product_id") productId: String?, @Query("review_id") reviewId: String?): Deferred<ReviewResponse>

    @GET("reviews/rules")
    fun getRulesAsync(@Query("app_id") appId: String, @Query("email") email: String?, @Query("rule_type") ruleType: String?): Deferred<RulesResponse>
}
