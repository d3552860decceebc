package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.FileUploadApi
import request.FileUploadRequest
import okhttp3.ResponseBody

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
    override fun uploadFile2(fileUploadRequest: FileUploadRequest): CoroutineCall<ResponseBody> =
            object : CoroutineCall<ResponseBody>() {
                override suspend fun executeOnBackground(): ResponseBody =
                        fileUploadApi.uploadFile(fileUploadRequest).await()
            }

    /**
     * Takes the app id and file path as separate values, not a request object. Both go straight to
     * fileUploadApi.deleteFile.
     */
    override fun uploadFileAtPath(appID: String, filePath: String): CoroutineCall<ResponseBody>  =
            object : CoroutineCall<ResponseBody>() {
                override suspend fun executeOnBackground(): ResponseBody =
                        fileUploadApi.deleteFile(appID, filePath).await()
            }
}
