/*
 * A successful result holding the response data as a string, serialized under a fixed type name.
 */
package rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseSuccess")
internal class ResponseSuccess(val data: String) : Response
