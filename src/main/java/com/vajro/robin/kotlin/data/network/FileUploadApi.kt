package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.FileUploadRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Files stored for the app. */
interface FileUploadApi {
    @POST("files")
    fun uploadFile(@Body fileUploadRequest: FileUploadRequest): Deferred<ResponseBody>

    @DELETE("apps/{appId}/files")
    fun deleteFile(@Path("appId") appId: String, @Query("path") filePath: String): Deferred<ResponseBody>
}
