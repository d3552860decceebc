// Stand-in for an outside analytics SDK's exception type (a request that fails validation); that
// SDK is not served by any registry.
package com.moengage.core.internal.rest.exceptions

class InvalidRequestException(message: String) : Exception(message)
