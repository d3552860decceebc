/*
 * Declares a dispatcher whose constructor and dispatch method both throw a RuntimeException when
 * called, so no request is run.
 */
package app.async;

import android.os.OutcomeReceiver;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class RequestDispatcher {

    RequestDispatcher() {
        throw new RuntimeException("Stub!");
    }

    @NonNull
    public void dispatch(@NonNull AsyncRequest request, @NonNull Executor executor,
        @NonNull OutcomeReceiver receiver) {
        // Throws before the executor or receiver is touched.
        throw new RuntimeException("Stub!");
    }
}
