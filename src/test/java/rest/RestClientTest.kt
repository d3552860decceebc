/*
 * Checks RequestBuilder's validation and RestClient's execution. A GET with a body fails at build,
 * and so does an enabled encryption key that lacks its key or version. A built request passes
 * through its interceptors to a MockWebServer, and RestClient maps a success body to
 * ResponseSuccess and an error status or lost connection to ResponseFailure. The server is shut
 * down before the last call to reach the connection failure case.
 */
package rest

import android.net.Uri
import app.core.model.EncryptionKey
import app.core.model.InstanceMeta
import app.core.model.SdkInstance
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import config.LogConfig
import config.SdkConfig
import initialisation.InitConfig
import interceptor.Interceptor
import interceptor.NetworkCall
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.InvalidKeyException

@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    /**
     * One SDK instance serves all the RestClient calls in this class.
     */
    private val sdk = SdkInstance(InstanceMeta("rest", true, true), InitConfig(LogConfig.createDefault()), SdkConfig())

    @Test
    fun builderRefusesGetWithBodyAndEnabledKeyWithoutKeyOrVersion() {
        val uri = Uri.parse("http://localhost/v1")
        // A GET is refused even with an empty JSON body.
        assertThrows(InvalidRequestException::class.java) { RequestBuilder(uri, HttpMethod.GET).setRequestBody(JSONObject()).build() }
        // An enabled key with either an empty key or an empty version throws InvalidKeyException.
        for (key in listOf(EncryptionKey(true, "", "1"), EncryptionKey(true, "k", ""))) {
            assertThrows(InvalidKeyException::class.java) { RequestBuilder(uri, HttpMethod.POST).setNetworkDataEncryptionKey(key).build() }
        }
        // A complete enabled key builds without throwing; no assertion is needed, since any
        // exception fails the test.
        RequestBuilder(uri, HttpMethod.POST).setNetworkDataEncryptionKey(EncryptionKey(true, "k", "1")).build()
    }

    @Test
    fun executesThroughInterceptors() {
        val server = MockWebServer()
        // The responses are served in order: the JSON to the POST and the 500 to the following
        // GET.
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("down"))
        server.start()
        val uri = Uri.parse(server.url("/v1/event").toString())
        // The interceptor rebuilds the request from the chain's current request with an extra
        // header and proceeds; the header seen by the server shows the change reached the wire.
        val traced = object : Interceptor {
            override fun intercept(chain: NetworkCall) = chain.proceed(
                RequestContext(RequestBuilder(chain.requestContext.request).addHeader("X-Trace", "7").build())
            )
        }
        val request = RequestBuilder(uri, HttpMethod.POST).setRequestBody(JSONObject().put("a", 1)).addInterceptor(traced).build()
        // The cast throws unless execute returned ResponseSuccess, whose data must be the raw
        // body.
        assertEquals("""{"ok":true}""", (RestClient(request, sdk).execute() as ResponseSuccess).data)
        val sent = server.takeRequest()
        assertEquals("POST /v1/event", "${sent.method} ${sent.path}")
        assertEquals("7", sent.getHeader("X-Trace"))
        assertEquals("""{"a":1}""", sent.body.readUtf8())

        val failure = RestClient(RequestBuilder(uri, HttpMethod.GET).build(), sdk).execute() as ResponseFailure
        // The 500 status and its body arrive as the failure's code and message.
        assertEquals(500 to "down", failure.errorCode to failure.errorMessage)

        server.shutdown()
        // With the server gone, the refused connection comes back as a ResponseFailure with code
        // -100 instead of an exception.
        assertEquals(-100, (RestClient(RequestBuilder(uri, HttpMethod.GET).build(), sdk).execute() as ResponseFailure).errorCode)
    }
}
