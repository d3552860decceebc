/*
 * Runs one built Request through a NetworkCall over the request's interceptors and converts any
 * thrown failure into a ResponseFailure, so execute() always returns a Response.
 */
package rest

import app.core.model.SdkInstance
import interceptor.NetworkCall

internal class RestClient(
    private val request: Request,
    private val sdkInstance: SdkInstance,
) {
    private val tag = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"

    /**
     * Method to execute a [request] and get the [Response].
     *
     * @return Response (Instance of either [ResponseSuccess] or [ResponseFailure]).
     */
    private fun executeRequest(): Response {
        try {
            val requestContext = RequestContext(request = request)
            return NetworkCall(
                0,
                request.interceptors,
                requestContext,
                sdkInstance
            ).proceed(requestContext).execute()
        } catch (e: Throwable) {
            // Catches any Throwable, including Errors, and logs it only when the request allows
            // logging; the caller gets a ResponseFailure with code -100 and an empty message.
            if (request.shouldLogRequest) sdkInstance.logger.log(1, e) { "$tag execute(): " }
            return ResponseFailure(-100, "")
        }
    }

    fun execute(): Response {
        return executeRequest()
    }
}
