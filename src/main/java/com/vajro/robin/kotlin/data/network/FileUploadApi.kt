/*
 * Uploads a file through one POST to "files" and returns the raw response as a Deferred.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.FileUploadRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** Files stored for the app. */
interface FileUploadApi {
    @POST("files")
    fun uploadFile(@Body fileUploadRequest: FileUploadRequest): Deferred<ResponseBody>
}
