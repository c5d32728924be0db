/*
 * Downloads an address JSON document from a fixed CDN URL and emits its whole text as the only
 * value of an RxJava Single.
 */
package com.bytedance.minddance.android.mine.report

import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.retrofit2.mime.TypedInput
import com.facebook.common.internal.Closeables
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object AddressDownloader : SingleOnSubscribe<String> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<String>) {
        var stream: InputStream? = null
        try {
            val url = "https://cdn.example/obj/address/location.json"
            val data = IMineApi.createApi().download(
                url
            ).execute().e() as TypedInput
            stream = data.`in`()
            val builder = StringBuilder()
            val reader = BufferedReader(
                InputStreamReader(stream)
            )
            // Lines are appended without separators, so line breaks in the response are lost; in
            // JSON text this removes only whitespace between tokens.
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
            emitter.onSuccess(builder.toString())
        } finally {
            // The stream is closed even when the download or read throws; that exception then
            // leaves subscribe and reaches the subscriber as an error.
            Closeables.closeQuietly(stream)
        }
    }
}
