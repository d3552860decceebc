/*
 * Holds two distinct final objects, each created once per instance, for callers to synchronize on.
 */
package app.inapp;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SyncLocks {
    public Object getLock() {
        return lock;
    }

    private final Object lock = new Object();

    public Object getMonitor() {
        return monitor;
    }

    private final Object monitor = new Object();
}
