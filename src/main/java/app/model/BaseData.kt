/*
 * Open internal base that holds the account meta shared by login and logout data.
 */
package app.model

internal open class BaseData(val accountMeta: AccountMeta) {

    override fun toString(): String {
        return "BaseData(" +
            "accountMeta=$accountMeta)"
    }
}
