package rest

/**
 * The request as it passes through the interceptor chain.
 */
internal class RequestContext(val request: Request)
