/*
 * Deprecated callback with one no-argument dismissal method.
 */
package app.inapp;

@Deprecated
public interface DismissListener {
    @Deprecated
    void onDismiss();
}
