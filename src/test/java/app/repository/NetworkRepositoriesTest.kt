/*
 * Checks one request and one parsed answer for each of many network repositories. Each is created
 * through its factory with a Retrofit API from ApiClient. The call it returns is run by exchange
 * against a MockWebServer that gives one canned body, and the test then compares the recorded
 * method, path, headers or body with what the repository should send. Shared global state (app id,
 * device id, session token, language, market flags, current user) is seeded in setUp and reset in
 * tearDown, because several repositories read it to build paths, queries and headers. A wrong API
 * type and a server error are checked at the end.
 */
package app.repository

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.request.GrowaveRequest
import app.request.LeafletUpdateRequestBody
import app.ui.support.CoroutineCall
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.SessionManager
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.network.*
import com.vajro.utils.CurrencyFormatter
import loginrequest.OtpVerifyRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.FileUploadRequest
import request.VoteAnswerRequestBody
import retrofit2.HttpException
import testutil.awaitMain
import testutil.awaitResult
import testutil.startBackend
import java.io.File
import java.util.concurrent.TimeUnit

/** Each repository sends its request as the caller gave it and delivers the parsed answer. */
@RunWith(RobolectricTestRunner::class)
class NetworkRepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Seeds the global values the requests read. APP_ID fills most app paths, and the Robolectric
     * ANDROID_ID comes back as the Device-Id header. SESSION_TOKEN is sent as Session-Token, and
     * SELECTED_LANGUAGE becomes the lang=en query value, as the store-details and home tests
     * assert.
     */
    @Before
    fun setUp() {
        AppConstants.APP_ID = "app1"
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "dev1")
        PreferenceStore.put("SESSION_TOKEN", "tok")
        PreferenceStore.put("SELECTED_LANGUAGE", "en")
    }

    /**
     * These flags and the current user are process-wide and outlive a test, so whatever a test
     * sets is undone here; otherwise a later test could see a market query, Market header or
     * customer left by an earlier one.
     */
    @After
    fun tearDown() {
        AppConfig.developerModeEnabled = false
        AppConfig.shopifyMarketsEnabled = false
        CurrencyFormatter.marketCountry = ""
        SessionManager.setCurrentUser(null)
    }

    /**
     * Creates each API from the shared ApiClient Retrofit; the tests expect its calls to reach the
     * server started by startBackend.
     */
    private inline fun <reified A> api(): A = ApiClient.getRetrofit().create(A::class.java)

    /** Runs the call built by [call] against a backend answering [answer]. */
    private fun <T> exchange(answer: String, call: () -> CoroutineCall<T>?): Pair<T, RecordedRequest> {
        val server = startBackend(answer)
        try {
            // call may return null, which the !! turns into a failure; getOrThrow rethrows
            // whatever reached onError, so a server error fails the test here.
            val value = awaitResult<T> { onError, onSuccess -> call()!!.execute(onError, onSuccess) }.getOrThrow()
            // Waits at most five seconds for the recorded request and fails on the !! if none
            // came; the finally shuts the server down even when the call or the wait throws.
            return value to server.takeRequest(5, TimeUnit.SECONDS)!!
        } finally {
            server.shutdown()
        }
    }

    /**
     * Method plus path with its query, e.g. "GET /apps/app1/countries".
     */
    private fun RecordedRequest.line() = "$method $path"

    @Test
    fun addAddressFetchesTheCountries() {
        val (value, req) = exchange("""{"countries":["IN","US"]}""") {
            AddAddressRepository.factory.create(context, api<AddAddressApi>()).getCountries()
        }
        assertEquals("GET /apps/app1/countries", req.line())
        assertEquals(listOf("IN", "US"), value.countries)
    }

    @Test
    fun appAnalyticsSendsThePage() {
        val (value, req) = exchange("""{"notifications":[{"id":1}]}""") {
            AppAnalyticsRepository.factory.create(context, api<AppAnalyticsApi>()).getPushNotificationAnalytics("app9", "2")
        }
        assertEquals("GET /apps/app9/analytics/push_notifications?page=2", req.line())
        assertEquals(1, value.notifications.size)
    }

    @Test
    fun storeDetailsCarryVersionLanguageAndDeviceHeaders() {
        val (value, req) = exchange("store") {
            ClientRepository.factory.create(context, api<ClientApi>()).getStoreDetails("app1")
        }
        // The test does not pass version=1.0 or lang=en; the repository adds them, with lang
        // coming from SELECTED_LANGUAGE.
        assertEquals("GET /apps/app1/store?version=1.0&lang=en", req.line())
        assertEquals("dev1", req.getHeader("Device-Id"))
        assertEquals("tok", req.getHeader("Session-Token"))
        assertEquals("store", value.string())
    }

    @Test
    fun fileUploadPostsTheRequest() {
        val (value, req) = exchange("ok") {
            FileUploadRepository.factory.create(context, api<FileUploadApi>()).uploadFile(FileUploadRequest("app1", "a.txt", "aGkh"))
        }
        assertEquals("POST /files", req.line())
        assertEquals("""{"app_id":"app1","file_name":"a.txt","file":"aGkh"}""", req.body.readUtf8())
        assertEquals("ok", value.string())

        // uploadFileAtPath reads the file itself. Its body must carry the temp file's own name and
        // the same "file" value that the first request gave explicitly for these contents.
        val file = File.createTempFile("note", ".txt").apply { writeText("hi!") }
        val (_, atPath) = exchange("ok") {
            FileUploadRepository.factory.create(context, api<FileUploadApi>()).uploadFileAtPath("app1", file.path)
        }
        assertEquals("POST /files", atPath.line())
        assertEquals("""{"app_id":"app1","file_name":"${file.name}","file":"aGkh"}""", atPath.body.readUtf8())
    }

    @Test
    fun growaveBirthdayIsSentAsAForm() {
        val (value, req) = exchange("""{"points":10,"birthdate":"2000-01-02"}""") {
            GrowaveRewardsRepository.factory.create(context, api<GrowaveRewardsApi>()).updateBirthday("a@b.c", "2000-01-02")
        }
        assertEquals("PUT /apps/app1/rewards/birthday", req.line())
        // The body is sent as a form, so the "@" in the email is percent-encoded as %40.
        assertEquals("email=a%40b.c&birthdate=2000-01-02", req.body.readUtf8())
        assertEquals("2000-01-02", value.birthdate)
    }

    @Test
    fun growaveWishlistPostsTheProduct() {
        val (_, req) = exchange("{}") {
            GrowaveWishlistRepository.factory.create(context, api<GrowaveWishListApi>()).addToGrowaveWishlist(GrowaveRequest("a@b.c", "p1"))
        }
        assertEquals("POST /wishlist/products", req.line())
        assertEquals("""{"email":"a@b.c","product_id":"p1"}""", req.body.readUtf8())
    }

    @Test
    fun homeSendsTheCampaignOfAPushLaunch() {
        val (_, req) = exchange("{}") {
            // This factory takes only the API and returns a nullable repository, hence the !!;
            // "PUSH" and "c9" become launch_type and campaign_id.
            HomeRepository.factory.create(api<HomeApi>())!!.getV2StoreDetails("app1", "PUSH", "c9")
        }
        assertEquals("GET /v2/apps/app1/store?version=1.0&launch_type=PUSH&campaign_id=c9&lang=en", req.line())
        assertEquals("tok", req.getHeader("Session-Token"))
    }

    @Test
    fun leafletUpdateGoesToTheGivenUrlWithTheKey() {
        // The full URL is passed in and only its path "/pt/7" reaches the server; the key goes out
        // unchanged as the Authorization header.
        val (value, req) = exchange("""{"status":"updated"}""") {
            LeafletRepository.factory.create(context, api<LeafletApi>())
                .updatePriceTesting("key1", AppConstants.BASE_URL + "pt/7", LeafletUpdateRequestBody("u1", "view"))
        }
        assertEquals("PUT /pt/7", req.line())
        assertEquals("key1", req.getHeader("Authorization"))
        assertEquals("""{"customer_id":"u1","event":"view"}""", req.body.readUtf8())
        assertEquals("updated", value.status)
    }

    @Test
    fun liveVideoAsksForTheMarketWhenMarketsAreOn() {
        // Both must be set for market=DE to appear in the query; tearDown resets them.
        AppConfig.shopifyMarketsEnabled = true
        CurrencyFormatter.marketCountry = "DE"
        val (value, req) = exchange("""{"data":{"reservation_enable":true}}""") {
            LiveVideoRepository.factory.create(context, api<LiveVideoApi>()).fetchLiveVideo()
        }
        assertEquals("GET /apps/app1/live_video?market=DE", req.line())
        assertEquals(true, value.data?.reservationEnable)
    }

    @Test
    fun loginDeletesTheGivenAccount() {
        val (value, req) = exchange("""{"status":"deleted"}""") {
            LoginRepository.factory.create(context, api<LoginApi>()).deleteUserAccount("app2", "c7")
        }
        assertEquals("DELETE /apps/app2/customers/c7", req.line())
        assertEquals("deleted", value.status)
    }

    @Test
    fun ordersLeaveOutTheMarketHeaderWhenMarketsAreOff() {
        // customer_id=u1 comes from the current user; with shopifyMarketsEnabled left false, no
        // Market header is sent.
        SessionManager.setCurrentUser(SessionManager.User().apply { id = "u1" })
        val (_, req) = exchange("[]") {
            MyAccountRepository.factory.create(context, api<MyAccountApi>()).getOrders()
        }
        assertEquals("GET /apps/app1/orders?customer_id=u1", req.line())
        assertNull(req.getHeader("Market"))
    }

    @Test
    fun otpVerifyPostsTheCode() {
        // The third argument is null and is absent from the expected body, so null fields are left
        // out when serialized.
        val (value, req) = exchange("""{"token":"s1"}""") {
            OtpLoginRepository.factory.create(context, api<OTPLoginApi>()).verifyOtp(OtpVerifyRequest("app1", "+100", null, "1234"))
        }
        assertEquals("POST /otp/verify", req.line())
        assertEquals("""{"app_id":"app1","phone":"+100","otp":"1234"}""", req.body.readUtf8())
        assertEquals("s1", value.token)
    }

    @Test
    fun previewSearchPostsTheFoundClients() {
        val dao = object : Client.Dao {
            override fun getAllClientHistory() = emptyList<Client>()
            override fun insert(client: Client) {}
        }
        // Here exchange returns a LiveData rather than the data. Its client list fills in later,
        // so awaitMain waits until the value is set. The stub dao has no history and ignores
        // inserts.
        val (live, req) = exchange<LiveData<List<Client>>>("""{"apps":[{"app_id":"a7","name":"Shop"}]}""") {
            PreviewRepository.factory.create(context, api<PreviewApi>(), dao).searchClients("shop")
        }
        awaitMain { live.value != null }
        assertEquals("GET /apps?query=shop", req.line())
        assertEquals(listOf(Client("a7", "Shop")), live.value)
    }

    @Test
    fun productDetailVotesOnTheAnswer() {
        val (value, req) = exchange("""{"questions":[{"id":3}]}""") {
            ProductDetailRepository.factory.create(context, api<ProductDetailApi>()).voteAnswer(5, VoteAnswerRequestBody("a@b.c", "up"))
        }
        assertEquals("POST /apps/app1/answers/5/vote", req.line())
        assertEquals("""{"email":"a@b.c","vote":"up"}""", req.body.readUtf8())
        assertEquals(1, value.questions.size)
    }

    @Test
    fun reOrderPostsTheJsonToTheGivenUrl() {
        // The JSONObject is posted as a JSON body to the given URL, with a Content-Type starting
        // with application/json.
        val (_, req) = exchange("{}") {
            ReOrderRepository.factory.create(context, api<ReOrderApi>())
                .getAvailableProducts(AppConstants.BASE_URL + "check", JSONObject().put("ids", "1,2"))
        }
        assertEquals("POST /check", req.line())
        assertEquals("""{"ids":"1,2"}""", req.body.readUtf8())
        assertTrue(req.getHeader("Content-Type")!!.startsWith("application/json"))
    }

    @Test
    fun reelsSendPageAndCursor() {
        val (value, req) = exchange("""{"videos":[],"cursor":"next"}""") {
            ReelsRepository.factory.create(api<ReelsApiCall>()).getReelsVideos(2, "cur")
        }
        assertEquals("GET /apps/app1/reels?page=2&cursor=cur", req.line())
        assertEquals("next", value.cursor)
    }

    @Test
    fun refreshTokenFetchesTheAppsToken() {
        val (value, req) = exchange("""{"token":"sf1"}""") {
            // This factory accepts a null context.
            RefreshTokenRepository.factory.create(null, api<RefreshTokenApi>()).refreshToken()
        }
        assertEquals("GET /apps/app1/storefront_token", req.line())
        assertEquals("sf1", value.token)
    }

    @Test
    fun replayCollectionSendsItsFilters() {
        val (value, req) = exchange("""{"videos":[{"id":"v2"}]}""") {
            ReplayLiveVideoRepository.factory.create(context, api<ReplayLiveVideoApi>()).getReplayCollection("cat", "100", "v1")
        }
        // limit=20 is added by the repository and app_id comes from AppConstants; "cat", "100" and
        // "v1" map to category, start_time and video_id.
        assertEquals("GET /replays?category=cat&app_id=app1&limit=20&start_time=100&video_id=v1", req.line())
        assertEquals(1, value.videos.size)
    }

    @Test
    fun aFactoryRefusesAWrongApi() {
        // A String in place of the API must make create throw, and the message naming args[1] is
        // pinned exactly.
        val error = runCatching { LoginRepository.factory.create(context, "not an api") }.exceptionOrNull()
        assertTrue(error is RuntimeException)
        assertEquals("args[1] must be a LoginRepository", error!!.message)
    }

    @Test
    fun aServerErrorReachesOnError() {
        val server = startBackend()
        server.enqueue(MockResponse().setResponseCode(500))
        // Only a 500 is queued, so refreshToken must deliver an HttpException with that code to
        // onError.
        val result = awaitResult<Any> { onError, onSuccess ->
            RefreshTokenRepository.factory.create(null, api<RefreshTokenApi>()).refreshToken().execute(onError, onSuccess)
        }
        server.shutdown()
        assertEquals(500, (result.exceptionOrNull() as HttpException).code())
    }
}
