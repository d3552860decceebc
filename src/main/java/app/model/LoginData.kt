/*
 * Login variant of base data that inherits its toString, so it prints as BaseData.
 */
package app.model

internal class LoginData(accountMeta: AccountMeta) : BaseData(accountMeta)
