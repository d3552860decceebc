/*
 * Runs a request through an ordered list of interceptors, then sends it over HttpURLConnection.
 * Each proceed() builds the next link with index + 1 and hands it to the interceptor at the
 * current index. Once the index reaches the list's size, the new link comes back unchanged and its
 * execute() sends whatever requestContext the interceptors passed on.
 */
package interceptor

import app.core.model.SdkInstance
import rest.RequestContext
import rest.Response
import rest.ResponseFailure
import rest.ResponseSuccess
import java.net.HttpURLConnection
import java.net.URL

/**
 * The interceptor chain from [index] on; once past the last interceptor, execute() sends the
 * request as the interceptors left it.
 */
internal class NetworkCall(
    private val index: Int,
    private val interceptors: List<Interceptor>,
    val requestContext: RequestContext,
    private val sdkInstance: SdkInstance,
) {

    fun proceed(requestContext: RequestContext): NetworkCall {
        val next = NetworkCall(index + 1, interceptors, requestContext, sdkInstance)
        // With two interceptors, the link at 0 passes link 1 to interceptors[0], whose proceed
        // passes link 2 to interceptors[1]; link 2's proceed finds 2 >= size and returns a link
        // past the end.
        return if (index < interceptors.size) interceptors[index].intercept(next) else next
    }

    /**
     * A 2xx answer gives [ResponseSuccess] with the body; any other gives [ResponseFailure] with
     * the code and error body.
     */
    fun execute(): Response {
        val request = requestContext.request
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.requestType.name
            // timeOut is in seconds: 30 gives 30000 ms for both connect and read.
            connection.connectTimeout = request.timeOut * 1000
            connection.readTimeout = request.timeOut * 1000
            connection.setRequestProperty("Content-Type", request.contentType)
            // Headers are set after Content-Type, so a header with that name replaces it.
            request.headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            request.requestBody?.let { body ->
                connection.doOutput = true
                // Kotlin's toByteArray() encodes as UTF-8; use closes the stream once the body is
                // written.
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            // Reading responseCode is what sends the request and waits for the answer.
            val code = connection.responseCode
            if (request.shouldLogRequest) sdkInstance.logger.log { "NetworkCall execute(): ${request.uri.encodedPath} $code" }
            // 204 counts as success; 301 or 404 go to the failure branch.
            return if (code in 200..299) {
                ResponseSuccess(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                // With no error stream, the body is an empty string.
                ResponseFailure(code, connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty())
            }
        } finally {
            // Runs even when an exception is thrown.
            if (request.shouldCloseConnectionAfterRequest) connection.disconnect()
        }
    }
}
