package app.tracking

/** Who is watching, on what: written under the live video's viewers. */
data class ViewerDetails(
    val name: String?,
    val email: String?,
    val appVersion: String?,
    val platform: String?,
    val deviceName: String?,
    val deviceVersion: String?
)
