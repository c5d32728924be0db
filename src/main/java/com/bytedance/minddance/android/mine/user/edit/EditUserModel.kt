/*
 * Sends the network requests for editing a user profile through IMineApi: loading character tags,
 * saving edited fields, uploading an image and reporting whether the profile is complete. Every
 * request is built the same way. It creates the API, hands the subscription's Disposable to the
 * injected disposeConsumer, moves work to IO and results to the main thread with the shared
 * transformer, and subscribes with a nested success and error Consumer pair. Success consumers
 * pass the response to the caller's callback, and error consumers pass it to the optional onError.
 * Nothing is kept between calls except disposeConsumer.
 */
package com.bytedance.minddance.android.mine.user.edit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.model3.CompleteInfoBean
import com.bytedance.minddance.android.mine.model3.GetCharacterResponse
import com.bytedance.minddance.android.mine.model3.UrlResponse
import com.bytedance.minddance.android.mine.user.edit.request.UserEditRequest
import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.bytedance.retrofit2.mime.TypedByteArray
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream

/**
 * disposeConsumer receives the Disposable of every request started here. The value returned by
 * subscribe is discarded, so this consumer is the only way the owner can cancel a pending call.
 */
class EditUserModel(
    private val disposeConsumer: Consumer<Disposable>
) : UserEditor {

    /**
     * CheckResult is suppressed on each request method because the Disposable returned by
     * subscribe is not kept, and disposal goes through disposeConsumer instead.
     */
    @SuppressLint("CheckResult")
    override fun loadCharacterTags(
        onSuccess: (GetCharacterResponse) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        IMineApi.createApi().getCharacterTags()
            .doOnSubscribe(disposeConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer<GetCharacterResponse>())
            .subscribe(
                CharacterTagsSubscriber(onSuccess),
                CharacterTagsErrorHandler(onError)
            )
    }

    @SuppressLint("CheckResult")
    override fun updateUserInfo(
        changeUserInfo: UserEditRequest,
        onSuccess: (BaseResponse) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        // The request object is flattened with toParamMap, and only that map is sent, so
        // UserEditRequest decides which fields reach the server.
        val edits = changeUserInfo.toParamMap()
        IMineApi.createApi().updateUserInfo(edits)
            .doOnSubscribe(disposeConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer<BaseResponse>())  // 统一线程处理
            .subscribe(
                UpdateUserInfoSuccess(onSuccess),
                UpdateUserInfoError(onError)
            )
    }

    @SuppressLint("CheckResult")
    override fun uploadImage(
        path: String,
        onSuccess: (UrlResponse) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        // decodeFile returns null for a missing or undecodable file. In that case onError is
        // called at once on the calling thread and no request is made, and if onError is null the
        // failure passes silently.
        val bitmap = BitmapFactory.decodeFile(path) ?: run {
            onError?.invoke(IllegalArgumentException("Cannot decode image: $path"))
            return
        }
        // Decoding and compressing run on the calling thread, because they happen before the
        // transformer's IO scheduler applies.
        val bitmapData = compressBitmap(bitmap)
        // The bytes are JPEG-encoded, which matches the file.jpg name.
        val body = TypedByteArray("multipart/form-data", bitmapData, "file.jpg")
        IMineApi.createApi().uploadImage(body, false)
            .doOnSubscribe(disposeConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer<UrlResponse>())
            .subscribe(
                UploadImageSuccess(onSuccess),
                UploadImageError(onError)
            )
    }

    @SuppressLint("CheckResult")
    override fun checkCompleteInfo(isComplete: Boolean) {
        // The outcome only reaches the log through CompleteInfoSuccess and CompleteInfoFailure,
        // and the caller gets no callback.
        IMineApi.createApi().hasCompleteInfo(CompleteInfoBean(isComplete).toMap())
            .doOnSubscribe(disposeConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer<BaseResponse>())
            .subscribe(
                CompleteInfoSuccess,
                CompleteInfoFailure
            )
    }

    /**
     * Quality 100 is the highest JPEG setting, so the full image is held in memory as bytes. The
     * use block closes the stream even if compress throws.
     */
    private fun compressBitmap(bitmap: Bitmap): ByteArray {
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.toByteArray()
        }
    }

    class CharacterTagsSubscriber(
        private val onSuccess: (GetCharacterResponse) -> Unit
    ) : Consumer<GetCharacterResponse> {
        override fun accept(t: GetCharacterResponse) {
            onCharacterTags(t)
        }

        private fun onCharacterTags(response: GetCharacterResponse) {
            DebugLog.debug("EditUserModel", "getCharacterList $response")
            onSuccess(response)
        }

    }

    /**
     * onError is invoked before logging, so the error is still logged when the caller passed null.
     */
    class CharacterTagsErrorHandler(
        private val onError: ((Throwable) -> Unit)?
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onCharacterTagsError(t)
        }

        private fun onCharacterTagsError(e: Throwable) {
            onError?.invoke(e)
            MLogger.logErrorWithThrowable("EditUserModel", "Exception", e)
        }
    }

    class UpdateUserInfoSuccess(
        private val onSuccess: (BaseResponse) -> Unit
    ) : Consumer<BaseResponse> {
        override fun accept(t: BaseResponse) {
            onUserInfoUpdated(t)
        }

        private fun onUserInfoUpdated(response: BaseResponse) {
            DebugLog.debug("EditUserModel", "updateUserInfo $response")
            onSuccess(response)
        }
    }

    class UpdateUserInfoError(
        private val onError: ((Throwable) -> Unit)?
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onUserInfoUpdateError(t)
        }

        private fun onUserInfoUpdateError(e: Throwable) {
            onError?.invoke(e)
            MLogger.logErrorWithThrowable("EditUserModel", "Exception", e)
        }
    }

    class UploadImageSuccess(
        private val onSuccess: (UrlResponse) -> Unit
    ) : Consumer<UrlResponse> {
        override fun accept(t: UrlResponse) {
            onImageUploaded(t)
        }

        private fun onImageUploaded(response: UrlResponse) {
            onSuccess(response)
        }
    }

    /**
     * Unlike the other error handlers, this one does not log, so with a null onError an upload
     * failure leaves no trace here.
     */
    class UploadImageError(
        private val onError: ((Throwable) -> Unit)?
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onImageUploadError(t)
        }

        private fun onImageUploadError(e: Throwable) {
            onError?.invoke(e)
        }
    }

    object CompleteInfoSuccess : Consumer<BaseResponse> {
        override fun accept(t: BaseResponse) {
            logCompleteInfo(t)
        }

        private fun logCompleteInfo(response: BaseResponse) {
            MLogger.logDebug("EditUserModel", "success hasCompleteInfo" + response.errorMsg)
        }
    }

    object CompleteInfoFailure : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logCompleteInfoError(t)
        }

        private fun logCompleteInfoError(e: Throwable) {
            MLogger.logDebug("EditUserModel", "fail hasCompleteInfo$e")
        }
    }

    companion object
}
