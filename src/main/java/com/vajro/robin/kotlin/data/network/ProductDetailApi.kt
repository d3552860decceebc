/*
 * Each call returns a Deferred. Question listing and voting decode into QuestionsResponse, while
 * posting a question returns raw ResponseBody. getRedeemEarnPoints matches the rewards API's
 * method of that name in path, query and response type.
 */
package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.QuestionsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A product page's reward points and its questions and answers. */
interface ProductDetailApi {
    @GET("rewards/rules")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("rule_type") ruleType: String,
        @Query("app_id") appId: String
    ): Deferred<RedeemEarnPointsResponse>

    /**
     * Path values bind by name, not position: productId is listed first yet fills the second
     * segment.
     */
    @GET("apps/{appId}/products/{productId}/questions")
    fun getQuestionsListAsync(
        @Path("productId") productId: String,
        @Path("appId") appId: String
    ): Deferred<QuestionsResponse>

    @POST("questions")
    fun postQuestionAsync(@Body askQuestionRequestBody: AskQuestionRequestBody): Deferred<ResponseBody>

    /**
     * The Int answer id is written into the path as decimal text, and the vote travels in the
     * body.
     */
    @POST("apps/{appId}/answers/{answerId}/vote")
    fun postVoteAsync(
        @Path("appId") appId: String,
        @Path("answerId") answerId: Int,
        @Body voteAnswerRequestBody: VoteAnswerRequestBody
    ): Deferred<QuestionsResponse>
}
