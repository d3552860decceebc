/*
 * Implements the product detail repository by wrapping each API call in an anonymous CoroutineCall
 * built with Dispatchers.Default as dispatcher and Dispatchers.Main as scope, with the request
 * performed in executeOnBackground. Most endpoints receive AppConstants.APP_ID added here, while
 * askQuestion sends its request body untouched. getQuestionList returns a LiveData filled by
 * postValue, while the others return the awaited response directly.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.QuestionsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.vajro.robin.kotlin.data.network.ProductDetailApi
import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

/**
 * ProductDetailRepository implementation.
 *
 */
internal class ProductDetailRepositoryImpl(
        private val context: Context,
        private val productDetailApi: ProductDetailApi
) : ProductDetailRepository {

    /**
     * AppConstants.APP_ID is added to the request, so callers pass only the per-user values.
     */
    override fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse> =
            object : CoroutineCall<RedeemEarnPointsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                override suspend fun executeOnBackground(): RedeemEarnPointsResponse =
                        productDetailApi.getRedeemEarnPoints(email, ruleType, AppConstants.APP_ID).await()
            }

    override fun getQuestionList(productId: String): CoroutineCall<LiveData<QuestionsResponse>> =
            object : CoroutineCall<LiveData<QuestionsResponse>>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // A new LiveData is made for every getQuestionList call, and nothing is cached
                // across calls.
                private val liveData: MutableLiveData<QuestionsResponse> = MutableLiveData()
                override suspend fun executeOnBackground(): LiveData<QuestionsResponse> {
                    productDetailApi.getQuestionsListAsync(productId, AppConstants.APP_ID).await().run {
                        // The whole response is posted, not a part of it. postValue delivers it on
                        // the main thread later, so the LiveData returned next can still be empty
                        // when read right away.
                        liveData.postValue(this)
                    }
                    return liveData
                }
            }

    override fun askQuestion(askQuestionRequestBody: AskQuestionRequestBody): CoroutineCall<ResponseBody> =
            object : CoroutineCall<ResponseBody>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // Unlike the other methods, no app id is added here, and the request body is
                // posted as given.
                override suspend fun executeOnBackground(): ResponseBody =
                        productDetailApi.postQuestionAsync(askQuestionRequestBody).await()
            }

    override fun voteAnswer(answerId: Int, voteAnswerRequestBody: VoteAnswerRequestBody): CoroutineCall<QuestionsResponse> =
            object : CoroutineCall<QuestionsResponse>(
                    dispatcher = Dispatchers.Default,
                    scope = Dispatchers.Main
            ) {
                // The order is app id first, then answerId, then the body.
                override suspend fun executeOnBackground(): QuestionsResponse =
                        productDetailApi.postVoteAsync(AppConstants.APP_ID, answerId, voteAnswerRequestBody).await()
            }
}
