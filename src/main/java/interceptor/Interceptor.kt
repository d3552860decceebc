package interceptor

/**
 * One step of a request's chain: reads chain.requestContext and returns
 * chain.proceed(requestContext), passing on the same or a changed request.
 */
internal interface Interceptor {
    /**
     * An interceptor that does not call chain.proceed stops the chain, and later interceptors
     * never run.
     */
    fun intercept(chain: NetworkCall): NetworkCall
}
