/*
 * Checks that DeliveryViewModel, built over a DeliveryRepository and a Retrofit DeliveryApi, turns
 * each delivery, checkout and discount call into one HTTP request to a MockWebServer, then hands
 * the parsed answer or the failure to the caller's callbacks. Each test calls start with the
 * bodies the server should answer. It then drives one view-model method through awaitResult and
 * reads back the recorded request with sent, to pin the method, path and JSON body. The last test
 * removes the active network and expects every method to fail before anything is sent.
 */
package app.delivery

import android.content.Context
import android.net.ConnectivityManager
import app.network.ApiClient
import app.repository.DeliveryRepository
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.DeliveryApi
import delivery.PrivateDeliveryCheckoutRequest
import discount.StackDiscountResponse
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privatedelivery.PrivateDeliveryResponse
import requests.CustomDeliveryRequest
import requests.RouteProductRequest
import retrofit2.HttpException
import stackdiscount.StackDiscountRequest
import testutil.awaitResult
import testutil.startBackend

@RunWith(RobolectricTestRunner::class)
class DeliveryViewModelTest {
    private lateinit var server: MockWebServer
    private lateinit var vm: DeliveryViewModel
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every test must call this first. It sets server, which stop shuts down after each test, so a
     * test that skipped it would fail in stop on the uninitialized property. APP_ID is fixed to
     * "app1", which is why the calls that take no app id post under /app1 while the others use the
     * "app2" they pass.
     */
    private fun start(vararg bodies: String) {
        server = startBackend(*bodies)
        AppConstants.APP_ID = "app1"
        val api = ApiClient.getRetrofit().create(DeliveryApi::class.java)
        vm = DeliveryViewModel(DeliveryRepository.factory.create(context, api))
    }

    /** The request the server got, as "METHOD path body". */
    private fun sent() = server.takeRequest().let { "${it.method} ${it.path} ${it.body.readUtf8()}" }

    /**
     * Wraps the RouteResponse listener, the one method here that reports through an interface
     * instead of two lambdas, so route results come back as a Result like the rest; the app id is
     * always "app2".
     */
    private fun route(routeProductRequest: RouteProductRequest) = awaitResult<ResponseBody> { onError, onSuccess ->
        vm.routeProduct("app2", routeProductRequest, object : RouteResponse {
            override fun onSuccess(response: ResponseBody) = onSuccess(response)
            override fun onError(error: Throwable) = onError(error)
        })
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun customDeliveryPostsTheRequestUnderTheAppId() {
        start("""{"options":[]}""")
        val result = awaitResult<ResponseBody> { e, s -> vm.requestCustomDelivery(CustomDeliveryRequest("en", "600001"), s, e) }
        assertEquals("""{"options":[]}""", result.getOrThrow().string())
        assertEquals("""POST /delivery/custom/app1 {"locale":"en","zipcode":"600001"}""", sent())
    }

    @Test
    fun privateDeliveryGivesTheParsedDatesAndSlots() {
        start("""{"dates":["2024-05-01"],"slots":["10-12"]}""")
        val result = awaitResult<PrivateDeliveryResponse> { e, s -> vm.requestPrivateDelivery("app2", "express", s, e) }
        assertEquals(PrivateDeliveryResponse(listOf("2024-05-01"), listOf("10-12")), result.getOrThrow())
        // A GET has no body, so sent ends with the trailing space of its format.
        assertEquals("GET /delivery/private/app2?service=express ", sent())
    }

    @Test
    fun routeProductReachesTheRouteResponse() {
        start("""{"price":1.5}""")
        assertEquals("""{"price":1.5}""", route(RouteProductRequest(30.0, "USD")).getOrThrow().string())
        assertEquals("""POST /delivery/route/app2 {"subtotal":30.0,"currency":"USD"}""", sent())
    }

    @Test
    fun checkoutSendsTheDeliveryChoiceWithItsWireKeys() {
        start("done")
        // Only three fields are set. The expected body shows that the other string fields default
        // to empty and isOptionSelected to false, and that serviceOption, selectedSlotDate and
        // selectedSlotTime go out under the keys "Service", "date" and "Time".
        val data = PrivateDeliveryCheckoutRequest(serviceOption = "Private", selectedSlotDate = "2024-05-01", selectedSlotTime = "10-12")
        val result = awaitResult<ResponseBody?> { e, s -> vm.checkoutCustomDelivery(data, s, e) }
        assertEquals("done", result.getOrThrow()?.string())
        assertEquals(
            """POST /delivery/checkout/app1 {"locale":"","Service":"Private","delivery_date":"","date":"2024-05-01","Time":"10-12","note":"","isOptionSelected":false}""",
            sent()
        )
    }

    @Test
    fun stackDiscountGivesTheParsedDiscount() {
        start("""{"discount_amount":5.5,"message":"applied"}""")
        val result = awaitResult<StackDiscountResponse> { e, s ->
            vm.applyStackDiscount("app2", StackDiscountRequest("c1", listOf("A", "B")), s, e)
        }
        assertEquals(StackDiscountResponse(5.5, "applied"), result.getOrThrow())
        assertEquals("""POST /discount/stack/app2 {"cart_id":"c1","discount_codes":["A","B"]}""", sent())
    }

    @Test
    fun aServerErrorReachesTheErrorCallback() {
        start()
        // start was given no bodies, so this 500 is the only queued answer, and the route call
        // must turn it into an HttpException on its error path.
        server.enqueue(MockResponse().setResponseCode(500))
        val result = route(RouteProductRequest())
        assertEquals(500, (result.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun offlineEveryCallFailsWithoutARequest() {
        start()
        // Robolectric's ConnectivityManager shadow now reports no active network.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val errors = mutableListOf<String?>()
        val onError = { e: Throwable -> errors += e.message }
        vm.requestCustomDelivery(CustomDeliveryRequest(), {}, onError)
        vm.requestPrivateDelivery("app2", "express", {}, onError)
        errors += route(RouteProductRequest()).exceptionOrNull()?.message
        vm.checkoutCustomDelivery(PrivateDeliveryCheckoutRequest(), {}, onError)
        vm.applyStackDiscount("app2", StackDiscountRequest(), {}, onError)
        // Five identical messages in call order, plus a request count of zero, show that each
        // method stops before sending. The list is read right after the calls, so each error is
        // expected to arrive before its call returns.
        assertEquals(List(5) { "NO INTERNET CONNECTION" }, errors)
        assertEquals(0, server.requestCount)
    }
}
