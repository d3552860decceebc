/*
 * Wraps each ProductReviewApi call in a CoroutineCall that runs its background step with
 * Dispatchers.Default and awaits the API's Deferred. Every method declares a nullable parsed
 * response, so callers must handle a missing result as well as a thrown failure. No state is
 * shared between calls.
 */
package app.repository

import android.content.Context
import app.request.SendReviewRequest
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.ReviewListResponse
import com.vajro.robin.kotlin.data.model.response.ReviewResponse
import com.vajro.robin.kotlin.data.model.response.RulesResponse
import com.vajro.robin.kotlin.data.network.ProductReviewApi
import kotlinx.coroutines.Dispatchers
import request.VoteAnswerRequestBody

/**
 * AppConstants.APP_ID is added to every request; null query values are left out.
 */
internal class ProductReviewRepositoryImpl(
    private val context: Context,
    private val productReviewApi: ProductReviewApi
) : ProductReviewRepository {

    /**
     * The review body goes out as given, and the reply is parsed as a review list.
     */
    override fun submitReview(sendReviewToServer: SendReviewRequest): CoroutineCall<ReviewListResponse?> =
        object : CoroutineCall<ReviewListResponse?>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReviewListResponse? =
                productReviewApi.submitReviewAsync(AppConstants.APP_ID, sendReviewToServer).await()
        }

    /**
     * The answer id comes before the app id in the API call.
     */
    override fun voteAnswer(answerId: String, voteAnswerRequestBody: VoteAnswerRequestBody): CoroutineCall<ReviewListResponse?> =
        object : CoroutineCall<ReviewListResponse?>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReviewListResponse? =
                productReviewApi.voteAnswerAsync(answerId, AppConstants.APP_ID, voteAnswerRequestBody).await()
        }

    /**
     * Both the page number and the cursor are forwarded, so either paging style reaches the server
     * unchanged.
     */
    override fun getReviews(productId: String?, page: Int, cursor: String?): CoroutineCall<ReviewListResponse?> =
        object : CoroutineCall<ReviewListResponse?>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReviewListResponse? =
                productReviewApi.getReviewsAsync(AppConstants.APP_ID, productId, page, cursor).await()
        }

    /**
     * Either id may be null and is passed on as is.
     */
    override fun getReview(productId: String?, reviewId: String?): CoroutineCall<ReviewResponse?> =
        object : CoroutineCall<ReviewResponse?>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReviewResponse? =
                productReviewApi.getReviewAsync(AppConstants.APP_ID, productId, reviewId).await()
        }

    /**
     * Returns RulesResponse instead of a review type; the email and rule type may both be null.
     */
    override fun getRules(email: String?, ruleType: String?): CoroutineCall<RulesResponse?> =
        object : CoroutineCall<RulesResponse?>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): RulesResponse? =
                productReviewApi.getRulesAsync(AppConstants.APP_ID, email, ruleType).await()
        }
}
