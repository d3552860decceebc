/*
 * Assembles a Request step by step. The constructor fixes the URI and method, and the fluent
 * setters return the same builder so calls chain. build() then validates the collected state and
 * returns a snapshot of it. A builder can also be seeded from an existing Request to derive a
 * modified copy.
 */
package rest

import android.net.Uri
import app.core.model.EncryptionKey
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import config.SdkConfig
import org.json.JSONObject
import interceptor.Interceptor
import java.security.InvalidKeyException

/**
 * Class to build [Request] object.
 *
 * **Warning** Request builder is not thread safe.
 */
internal class RequestBuilder {
    private val uri: Uri
    private val requestType: HttpMethod
    private var headers: MutableMap<String, String> = mutableMapOf()
    private var contentType: String = "application/json"
    private var requestBody: JSONObject? = null
    private var timeOut: Int = 10
    private var shouldLogRequest: Boolean = true
    private var interceptors: MutableList<Interceptor> = mutableListOf()
    private var networkDataEncryptionKey: EncryptionKey = EncryptionKey.getDefault()
    private var shouldCloseConnectionAfterRequest: Boolean = false
    /**
     * Read from SdkConfig when the builder is created, so later changes to that flag do not affect
     * an existing builder.
     */
    private var shouldAuthenticateRequest: Boolean = SdkConfig.isAuthenticationEnabled

    constructor(uri: Uri, requestType: HttpMethod) {
        this.uri = uri
        this.requestType = requestType
    }

    /**
     * Copies every field of the given request. Headers and interceptors go into new mutable
     * collections, so adding to them leaves the source request untouched, but the JSONObject body
     * is the same instance.
     */
    constructor(request: Request) : this(request.uri, request.requestType){
        this.headers = request.headers.toMutableMap()
        this.requestBody = request.requestBody
        this.contentType = request.contentType
        this.timeOut = request.timeOut
        this.shouldLogRequest = request.shouldLogRequest
        this.interceptors = request.interceptors.toMutableList()
        this.networkDataEncryptionKey = request.networkDataEncryptionKey
        this.shouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest
        this.shouldAuthenticateRequest = request.shouldAuthenticateRequest
    }

    /**
     * Null clears the body; a GET builder must keep it null or build() throws.
     */
    fun setRequestBody(jsonBody: JSONObject?) = apply {
        this.requestBody = jsonBody
    }

    /**
     * Putting a key that is already present replaces its earlier value.
     */
    fun addHeader(headerKey: String, headerValue: String) = apply {
        headers[headerKey] = headerValue
    }

    fun addInterceptors(interceptors: List<Interceptor>) = apply {
        this.interceptors.addAll(interceptors)
    }

    fun addInterceptor(interceptor: Interceptor) = apply {
        this.interceptors.add(interceptor)
    }

    @Throws(InvalidRequestException::class, InvalidKeyException::class)
    fun build(): Request {
        // For example, a GET with setRequestBody(JSONObject()) fails here even though the body is
        // empty; other methods accept a null or non-null body.
        if (requestType == HttpMethod.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }

        // Only an enabled key is checked; the default EncryptionKey.getDefault() passes through without
        // key or version being inspected.
        if (networkDataEncryptionKey.isEncryptionEnabled) {
            // With encryption on, an empty key or an empty version is rejected before any Request
            // exists.
            if (networkDataEncryptionKey.decodedEncryptionKey.isEmpty() || networkDataEncryptionKey.keyVersion.isEmpty()) {
                throw InvalidKeyException("Encryption key & version cannot be null.")
            }
        }
        // The Request gets copies of the headers and interceptors, so adding to this builder after
        // build() leaves the built request as it was.
        return Request(
            requestType, headers.toMap(), requestBody, contentType,
            uri, timeOut, shouldLogRequest, interceptors.toList(),
            networkDataEncryptionKey, shouldCloseConnectionAfterRequest, shouldAuthenticateRequest
        )
    }

    fun setShouldCloseConnectionAfterRequest(shouldCloseConnectionAfterRequest: Boolean) = apply {
        this.shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest
    }

    /**
     * No setter turns logging back on; only the copy constructor can carry a false value in.
     */
    fun disableLogging() = apply {
        shouldLogRequest = false
    }

    fun setNetworkDataEncryptionKey(networkDataEncryptionKey: EncryptionKey) = apply {
        this.networkDataEncryptionKey = networkDataEncryptionKey
    }

    fun setShouldAuthenticateRequest(shouldAuthenticateRequest: Boolean) = apply {
        this.shouldAuthenticateRequest = shouldAuthenticateRequest
    }
}
