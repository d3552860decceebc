/*
 * Declares review submission, answer voting, paged review listing, single-review lookup and rules
 * lookup, all with nullable typed results wrapped in CoroutineCall. The companion factory builds
 * ProductReviewRepositoryImpl from a Context at index 0 and the review API at index 1.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.ReviewListResponse
import com.vajro.robin.kotlin.data.model.response.ReviewResponse
import com.vajro.robin.kotlin.data.model.response.RulesResponse
import com.vajro.robin.kotlin.data.network.ProductReviewApi
import app.request.SendReviewRequest
import request.VoteAnswerRequestBody
import factory.ObjectCreator

interface ProductReviewRepository {
    fun submitReview(sendReviewToServer: SendReviewRequest): CoroutineCall<ReviewListResponse?>
    fun voteAnswer(answerId: String, voteAnswerRequestBody: VoteAnswerRequestBody): CoroutineCall<ReviewListResponse?>
    /**
     * productId and cursor are nullable here, as are both IDs in getReview, so implementations
     * must accept null values.
     */
    fun getReviews(productId: String?, page: Int, cursor: String?): CoroutineCall<ReviewListResponse?>
    fun getReview(productId: String?, reviewId: String?): CoroutineCall<ReviewResponse?>
    fun getRules(email: String?, ruleType: String?): CoroutineCall<RulesResponse?>

    companion object ProductReviewFactory : ObjectCreator<ProductReviewRepository?>() {
        // Both entries are type-checked; a short array or wrong type is rethrown as a
        // RuntimeException keeping only the message, and the non-null return narrows the factory's
        // nullable type parameter.
        override fun create(args: Array<out Any?>): ProductReviewRepository {
            try {
                val context: Context = if (args[0] is Context) args[0] as Context else throw IllegalArgumentException("args[0] must be a Context")
                val productReviewApi = if (args[1] is ProductReviewApi) args[1] as ProductReviewApi else throw IllegalArgumentException("args[1] must be a LoginRepository")
                return ProductReviewRepositoryImpl(context, productReviewApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
