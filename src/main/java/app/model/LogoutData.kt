/*
 * Logout variant of base data, overriding toString so its output names LogoutData.
 */
package app.model

internal class LogoutData(accountMeta: AccountMeta) : BaseData(accountMeta) {

    override fun toString(): String {
        return "LogoutData(" +
            "accountMeta=$accountMeta)"
    }
}
