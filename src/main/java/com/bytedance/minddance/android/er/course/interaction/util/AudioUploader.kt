package com.bytedance.minddance.android.er.course.interaction.util

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache
import com.bytedance.minddance.android.er.platform.impl.model.UploadResult
import com.bytedance.retrofit2.b.b
import com.bytedance.retrofit2.c.e
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Part
import com.bytedance.retrofit2.mime.TypedByteArray
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.IOException

/**
 * Uploads a recording of the little lecturer with the upload auth the backend signed for it (sent
 * as the request's Authorization header) and hands on the stored file's id (its address), under
 * which the lesson's audio is then created.
 */
class AudioUploader {

    /** The er upload API, as IGameApi's, with the upload's headers. */
    interface UploadApi {
        @Multipart
        @POST("/api_external/v1/file/upload")
        fun upload(@HeaderList headers: List<b>, @Part(value = "file") part: e): Single<UploadResult>
    }

    fun uploadRecordFile(filePath: String, auth: String?): Observable<String> {
        if (auth.isNullOrEmpty()) {
            return Observable.error(IOException("no upload auth"))
        }
        return Observable.fromCallable { File(filePath) }
            .flatMap { file ->
                RetrofitServiceCache.createService(AppUrls.getBaseUrl(), UploadApi::class.java)
                    .upload(listOf(b("Authorization", auth)), TypedByteArray("multipart/form-data", file.readBytes(), file.name))
                    .toObservable()
            }
            .map { it.data?.url ?: throw IOException("upload answered no file") }
    }
}
