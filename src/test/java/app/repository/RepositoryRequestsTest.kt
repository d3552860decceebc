/*
 * Checks a second group of repositories: each call runs against a MockWebServer, the request line
 * and a fragment of the body are compared, and the parsed answer is returned for the test to
 * assert on. Some repositories take a full URL built with url from the running server. Others
 * build their path from AppConstants.APP_ID, which setUp fixes to "app1". A 500 must reach the
 * error callback, and every listed factory must refuse an argument of the wrong type.
 */
package app.repository

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.network.ApiClient
import app.request.RegisterRequestBody
import app.ui.support.CoroutineCall
import blynk.BlynkAnalyticsRequest
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.*
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.ReservationClaimRequest
import request.ZipcodeValidatorRequest
import response.ReservationResponse
import retrofit2.HttpException
import testutil.awaitResult
import testutil.startBackend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RepositoryRequestsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Nullable so tearDown can skip tests that never started one. check replaces it on each call,
     * and tearDown shuts down only the last.
     */
    private var server: MockWebServer? = null

    @Before fun setUp() { AppConstants.APP_ID = "app1" }
    @After fun tearDown() { server?.shutdown() }

    private inline fun <reified A> api(): A = ApiClient.getRetrofit().create(A::class.java)
    /**
     * Needs a started server; inside a check lambda it works because check assigns server before
     * it runs the call.
     */
    private fun url(path: String) = server!!.url(path).toString()

    /** Runs the call against a backend answering [answer]; checks the request line and body sent. */
    private fun <T> check(line: String, sent: String, answer: String, call: () -> CoroutineCall<T>?): T {
        server = startBackend(answer)
        val value = awaitResult<T> { e, s -> call()!!.execute(e, s) }.getOrThrow()
        // Waits up to one second; the !! fails the check if no request arrived.
        val request = server!!.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals(line, "${request.method} ${request.path}")
        // Only a fragment is matched, so extra fields are allowed; passing "" accepts any body, as
        // for the GET calls.
        assertTrue(request.body.readUtf8().contains(sent))
        return value
    }

    private fun text(body: ResponseBody) = body.string()

    @Test
    fun eachRepositorySendsItsRequestAndDeliversTheAnswer() {
        assertEquals("ok", text(check("POST /events", "\"event\":\"view\"", "ok") {
            BlynkAnalyticsRepository.factory.create(context, api<BlynkAnalyticsApi>())
                .sendAnalyticsEvent(url("/events"), BlynkAnalyticsRequest(event = "view"))
        }))
        assertEquals("order", text(check("GET /orders/o1?app_id=app1", "", "order") {
            MyOrdersRepository.factory.create(context, api<MyOrdersApi>()).getOrderDetails("o1")
        }))
        assertEquals("p1", check("GET /products/search?app_id=app1&keyword=shoe", "", """{"products":[{"id":"p1"}]}""") {
            // The null second argument adds nothing to the query, which keeps only app_id and
            // keyword.
            ProductListRepository.factory.create(api<ProductListApi>()).searchProducts("shoe", null)
        }.products[0].id)
        assertEquals("c2", check("GET /reviews?app_id=app1&product_id=p1&page=2", "", """{"reviews":[{"rating":5}],"next_cursor":"c2"}""") {
            // Page 2 goes out as page=2 and the null third argument is left out; this factory
            // returns a nullable repository.
            ProductReviewRepository.factory.create(context, api<ProductReviewApi>())!!.getReviews("p1", 2, null)
        }!!.nextCursor)
        assertEquals("done", text(check("POST /register?app_id=app1", "\"email\":\"ann@x.io\"", "done") {
            RegisterRepository.factory.create(context, api<RegisterApi>())
                .submitRegistration(RegisterRequestBody(email = "ann@x.io"))
        }))
        assertEquals("r1", check("POST /claim", "\"product_id\":\"p9\"", """{"reservation":{"id":"r1"}}""") {
            ReservationRepository.factory.create(context, api<ReservationApi>())
                .claimReservation(url("/claim"), ReservationClaimRequest(productId = "p9"))
        }.reservation?.id)
        assertEquals("valid", text(check("POST /zipcode/validate?app_id=app1", "\"zipcode\":\"560001\"", "valid") {
            ZipcodeValidatorRepository.factory.create(context, api<ZipcodeValidatorApi>())
                .validateZipcode(ZipcodeValidatorRequest(zipcode = "560001"))
        }))
    }

    @Test
    fun aFailedCallDeliversTheError() {
        server = startBackend()
        server!!.enqueue(MockResponse().setResponseCode(500))
        val repo = ReservationRepository.factory.create(context, api<ReservationApi>())
        // app_id here is the "app2" argument, not APP_ID, as the path check below shows.
        val result = awaitResult<ReservationResponse> { e, s -> repo.fetchReservationsByEmail(url("/r"), "app2", "ann").execute(e, s) }
        assertEquals(500, (result.exceptionOrNull() as HttpException).code())
        assertEquals("/r?app_id=app2&email=ann", server!!.takeRequest().path)
    }

    @Test
    fun factoriesRejectWrongArguments() {
        // Each factory, given a String where it expects the API, must throw a RuntimeException;
        // CartAndPdpRepository is only checked here.
        listOf(BlynkAnalyticsRepository.factory, MyOrdersRepository.factory, ProductListRepository.factory,
            ProductReviewRepository.factory, RegisterRepository.factory, ReservationRepository.factory,
            ZipcodeValidatorRepository.factory, CartAndPdpRepository.factory
        ).forEach { factory -> assertThrows(RuntimeException::class.java) { factory.create(context, "api") } }
    }
}
