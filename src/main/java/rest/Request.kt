/*
 * An immutable description of one HTTP call, produced by RequestBuilder and executed by
 * RestClient, which passes its interceptors on to a NetworkCall; as a data class it compares by
 * value.
 */
package rest

import android.net.Uri
import app.core.model.EncryptionKey
import org.json.JSONObject
import interceptor.Interceptor

internal data class Request(
    val requestType: HttpMethod,
    val headers: Map<String, String>,
    val requestBody: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Interceptor>,
    val networkDataEncryptionKey: EncryptionKey,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean,
)
