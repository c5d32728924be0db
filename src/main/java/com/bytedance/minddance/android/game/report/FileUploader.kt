/*
 * Sends a byte array to the upload endpoint as a multipart POST through an RPC proxy. The parsed
 * UploadResponse, or the failure, goes to the caller's callback.
 */
package com.bytedance.minddance.android.game.report

import com.bytedance.minddance.android.game.report.response.UploadResponse
import com.bytedance.rpc.RequestBuilder
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.annotation.RpcOperation
import com.bytedance.rpc.callback.RpcCallback

object FileUploader {

    private fun getUploadApi(): UploadApi {
        return RpcService.getProxy(UploadApi::class.java)
    }

    fun upload(file: ByteArray, callback: RpcCallback<UploadResponse>) {
        RequestBuilder().apply {
            // The bytes always go under part name "file" with filename file.jpg, whatever they
            // contain; two fixed text fields follow.
            addData(file, "multipart/form-data", "file", "file.jpg")
            addField("content1", "test")
            addField("content2", "test1")
        }.let {
            getUploadApi().uploadFile(builder = it, callback = callback)
        }
    }

    private interface UploadApi {

        @RpcOperation("\$POST /api_external/v1/file/upload")
        fun uploadFile(builder: RequestBuilder?, callback: RpcCallback<UploadResponse>)
    }
}
