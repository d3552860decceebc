/*
 * Declares file upload calls, either from a request object or from an app id and file path, each
 * returned as a CoroutineCall. A companion factory builds the implementation from an argument
 * array.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.FileUploadApi
import request.FileUploadRequest
import factory.ObjectCreator
import okhttp3.ResponseBody

interface FileUploadRepository {

    fun uploadFile(fileUploadRequest: FileUploadRequest): CoroutineCall<ResponseBody>?

    fun uploadFileAtPath(appID: String, filePath: String): CoroutineCall<ResponseBody>?

    companion object FileUploadRepositoryFactory : ObjectCreator<FileUploadRepository>() {
        // Needs a Context at args[0] and a FileUploadApi at args[1]; any failure, including a
        // short array, is rethrown as a RuntimeException holding only the message.
        override fun create(args: Array<Any>): FileUploadRepository {
            try {
                val context = args[0]
                require(context is Context) { "args[0] must be a Context" }

                val api = args[1]
                require(api is FileUploadApi) { "args[1] must be a FileUploadRepository" }

                return FileUploadRepositoryImpl(context, api)
            } catch (exception: Exception) {
                throw RuntimeException(exception.message.toString())
            }
        }
    }
}
