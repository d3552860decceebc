/*
 * Declares the rewards operations, each taking the customer's email plus any rule id, rule type or
 * birthdate, and returning a CoroutineCall that yields the parsed response. The companion builds
 * the implementation from untyped factory arguments, so callers must pass a Context first and the
 * rewards API object second.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.vajro.robin.kotlin.data.network.GrowaveRewardsApi
import factory.ObjectCreator

/**
 * GrowaveRewards related repository interface.
 *
 */
interface GrowaveRewardsRepository {

    fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse>
    /**
     * ruleId comes before email here, but the implementation passes them to the API after the app
     * id, as ruleId then email.
     */
    fun loadRedeemRewards(ruleId: Int, email: String):CoroutineCall<RedeemEarnPointsResponse>
    fun earnGrowaveRewards(email: String):CoroutineCall<EarnGrowaveRewardsResponse>
    fun getGrowaveRewards(email: String):CoroutineCall<GrowaveRewardsResponse>
    fun updateBirthday(email: String, birthdate:String):CoroutineCall<GrowaveRewardsResponse>


    // Companion object that can create an instance of GrowaveRewardsRepository.
    companion object : ObjectCreator<GrowaveRewardsRepository>() {

        // Factory method that creates a GrowaveRewardsRepository instance.
        override fun create(vararg args: Any): GrowaveRewardsRepository {
            // Any failure inside, whether a missing argument (index out of bounds) or a wrong
            // type, is rethrown as a RuntimeException carrying only the original message text,
            // which becomes the string "null" when there is none.
            return try {
                val context: Context = args[0] as? Context
                    ?: throw IllegalArgumentException("args[0] must be a Context")
                val growaveRewardsApi: GrowaveRewardsApi = args[1] as? GrowaveRewardsApi
                    ?: throw IllegalArgumentException("args[1] must be a LoginRepository")

                GrowaveRewardsRepositoryImpl(growaveRewardsApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
