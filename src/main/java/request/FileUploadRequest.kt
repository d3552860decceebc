package request

import com.google.gson.annotations.SerializedName

/** A file to store for the app; the content is Base64. */
data class FileUploadRequest(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("file_name")
    var fileName: String = "",
    @SerializedName("file")
    var file: String = ""
)
