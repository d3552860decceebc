/*
 * Retrofit turns each declaration into a call returning a Deferred that yields the decoded
 * response. Every call names the customer by email, in the query except for updateBirthday, which
 * sends it as a form field. The app id goes in the path everywhere but getRedeemEarnPoints, which
 * sends it as the app_id query.
 */
package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Loyalty rewards of a customer, keyed by email. */
interface GrowaveRewardsApi {
    @GET("rewards/rules")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("rule_type") ruleType: String,
        @Query("app_id") appId: String
    ): Deferred<RedeemEarnPointsResponse>

    /**
     * A POST with no body: the Int rule id fills the path and the email rides in the query.
     */
    @POST("apps/{appId}/rewards/rules/{ruleId}/redeem")
    fun loadRedeemRewards(
        @Path("appId") appId: String,
        @Path("ruleId") ruleId: Int,
        @Query("email") email: String
    ): Deferred<RedeemEarnPointsResponse>

    @GET("apps/{appId}/rewards/earn")
    fun earnGrowaveRewardsAsync(@Path("appId") appId: String, @Query("email") email: String): Deferred<EarnGrowaveRewardsResponse>

    @GET("apps/{appId}/rewards")
    fun getGrowaveRewardsAsync(@Path("appId") appId: String, @Query("email") email: String): Deferred<GrowaveRewardsResponse>

    @FormUrlEncoded
    @PUT("apps/{appId}/rewards/birthday")
    fun updateBirthday(
        @Path("appId") appId: String,
        @Field("email") email: String,
        @Field("birthdate") birthdate: String
    ): Deferred<GrowaveRewardsResponse>
}
