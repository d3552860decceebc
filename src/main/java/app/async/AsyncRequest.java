package app.async;

/**
 * A request handed to RequestDispatcher.dispatch.
 */
public final class AsyncRequest {
}
