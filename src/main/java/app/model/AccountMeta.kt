/*
 * Keeps the app id private, so toString is the only member that exposes it.
 */
package app.model

class AccountMeta(private val appId: String) {

    override fun toString(): String {
        return "AccountMeta(" +
            "appId='$appId')"
    }
}
