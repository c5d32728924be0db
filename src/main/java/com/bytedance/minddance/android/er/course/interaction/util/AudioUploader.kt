package com.bytedance.minddance.android.er.course.interaction.util

import com.bytedance.minddance.android.er.platform.impl.api.IGameApi
import com.bytedance.retrofit2.mime.TypedByteArray
import io.reactivex.Observable
import java.io.File
import java.io.IOException

/**
 * Uploads a recording of the little lecturer with the upload auth the backend signed for it and
 * hands on the stored file's id (its address), under which the lesson's audio is then created.
 */
class AudioUploader {

    fun uploadRecordFile(filePath: String, auth: String?): Observable<String> {
        if (auth.isNullOrEmpty()) {
            return Observable.error(IOException("no upload auth"))
        }
        return Observable.fromCallable { File(filePath) }
            .flatMap { file ->
                IGameApi.getApi().uploadImage(TypedByteArray("multipart/form-data", file.readBytes(), file.name)).toObservable()
            }
            .map { it.data?.url ?: throw IOException("upload answered no file") }
    }
}
