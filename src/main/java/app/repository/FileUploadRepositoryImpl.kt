package app.repository

import android.content.Context
import android.util.Base64
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.FileUploadApi
import request.FileUploadRequest
import okhttp3.ResponseBody
import java.io.File

/**
 * FileUploadRepository implementation.
 *
 */
class FileUploadRepositoryImpl(
    private val context: Context,
    private val fileUploadApi: FileUploadApi
) : FileUploadRepository {

    /**
     * Sends the whole request object in one call. The raw ResponseBody is returned unparsed.
     */
    override fun uploadFile(fileUploadRequest: FileUploadRequest): CoroutineCall<ResponseBody> =
            object : CoroutineCall<ResponseBody>() {
                override suspend fun executeOnBackground(): ResponseBody =
                        fileUploadApi.uploadFile(fileUploadRequest).await()
            }

    /**
     * Takes the app id and file path as separate values, not a request object. The file at that
     * path is read and uploaded under its name, Base64-encoded, as uploadFile sends it.
     */
    override fun uploadFileAtPath(appID: String, filePath: String): CoroutineCall<ResponseBody>  =
            object : CoroutineCall<ResponseBody>() {
                override suspend fun executeOnBackground(): ResponseBody =
                        File(filePath).let { file ->
                            fileUploadApi.uploadFile(FileUploadRequest(appID, file.name,
                                    Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))).await()
                        }
            }
}
