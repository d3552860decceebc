/*
 * Implements the rewards repository by wrapping one API call per method in a fresh anonymous
 * CoroutineCall, with the request made inside executeOnBackground rather than in the method body.
 * Every method builds its call with Dispatchers.Default as dispatcher and Dispatchers.Main as
 * scope, and each executeOnBackground awaits the API result and returns it unchanged. The app id
 * comes from AppConstants.APP_ID, not from callers, and its position in the argument list differs
 * per endpoint, so the order must match each API declaration.
 */
package app.repository

import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.vajro.robin.kotlin.data.network.GrowaveRewardsApi
import kotlinx.coroutines.Dispatchers

/**
 * GrowaveRewardsRepository implementation.
 *
 */
internal class GrowaveRewardsRepositoryImpl(
    private val growaveRewardsApi: GrowaveRewardsApi
) : GrowaveRewardsRepository {

    override fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse> =
            object : CoroutineCall<RedeemEarnPointsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // The app id goes last here, after email and rule type.
                override suspend fun executeOnBackground(): RedeemEarnPointsResponse =
                        growaveRewardsApi.getRedeemEarnPoints(email, ruleType, AppConstants.APP_ID).await()
            }

    override fun loadRedeemRewards(ruleId: Int, email: String): CoroutineCall<RedeemEarnPointsResponse> =
            object : CoroutineCall<RedeemEarnPointsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // Here the app id leads and ruleId precedes email, the same order as this method's
                // parameters but with the app id in front.
                override suspend fun executeOnBackground(): RedeemEarnPointsResponse =
                        growaveRewardsApi.loadRedeemRewards(AppConstants.APP_ID, ruleId, email).await()
            }

    /**
     * Fetches earning rules for the customer.
     */
    override fun earnGrowaveRewards(email: String): CoroutineCall<EarnGrowaveRewardsResponse> =
            object : CoroutineCall<EarnGrowaveRewardsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                override suspend fun executeOnBackground(): EarnGrowaveRewardsResponse =
                        growaveRewardsApi.earnGrowaveRewardsAsync(AppConstants.APP_ID, email).await()
            }

    override fun getGrowaveRewards(email: String): CoroutineCall<GrowaveRewardsResponse> =
            object : CoroutineCall<GrowaveRewardsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // Email is passed after the app id.
                override suspend fun executeOnBackground(): GrowaveRewardsResponse =
                        growaveRewardsApi.getGrowaveRewardsAsync(AppConstants.APP_ID, email).await()
            }

    override fun updateBirthday(email: String, birthdate:String): CoroutineCall<GrowaveRewardsResponse> =
            object : CoroutineCall<GrowaveRewardsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // The birthdate string is sent as given, and no parsing or format check happens in
                // this class.
                override suspend fun executeOnBackground(): GrowaveRewardsResponse =
                        growaveRewardsApi.updateBirthday(AppConstants.APP_ID, email, birthdate)
                                .await()
            }
}
