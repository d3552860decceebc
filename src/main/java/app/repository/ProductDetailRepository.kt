/*
 * Declares product detail operations, namely a reward points lookup, fetching a product's
 * questions as LiveData, posting a question and voting on an answer, each returning a
 * CoroutineCall. The companion builds the implementation from untyped factory arguments, which
 * must be a Context followed by the product detail API.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.QuestionsResponse
import com.vajro.robin.kotlin.data.model.response.RedeemEarnPointsResponse
import com.vajro.robin.kotlin.data.network.ProductDetailApi
import request.AskQuestionRequestBody
import request.VoteAnswerRequestBody
import factory.ObjectCreator
import okhttp3.ResponseBody

/**
 * Product Detail related repository interface.
 *
 */
interface ProductDetailRepository {

    fun getRedeemEarnPoints(email: String, ruleType: String): CoroutineCall<RedeemEarnPointsResponse>
    fun getQuestionList(productId: String):CoroutineCall<LiveData<QuestionsResponse>>
    fun askQuestion(askQuestionRequestBody: AskQuestionRequestBody):CoroutineCall<ResponseBody>
    /**
     * answerId is separate from the vote body, and the implementation passes it between the app id
     * and the body.
     */
    fun voteAnswer(answerId: Int, voteAnswerRequestBody: VoteAnswerRequestBody):CoroutineCall<QuestionsResponse>

    // Companion object that can create an instance of ProductDetailRepository.
    companion object : ObjectCreator<ProductDetailRepository>() {

        // Factory method that creates a ProductDetailRepository instance.
        override fun create(vararg args: Any): ProductDetailRepository {
            // Wrong types and missing arguments both end as a RuntimeException holding only the
            // original message text.
            return try {
                val context: Context = args[0] as? Context
                    ?: throw IllegalArgumentException("args[0] must be a Context")
                val productDetailApi: ProductDetailApi = args[1] as? ProductDetailApi
                    ?: throw IllegalArgumentException("args[1] must be a ClientRepository")

                ProductDetailRepositoryImpl(context, productDetailApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
