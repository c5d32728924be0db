/*
 * Wraps the feedback screen's network calls: loading the list of feedback scenes, uploading one
 * image at a time and submitting the final feedback. Results go out through three LiveData fields
 * that hold either a value or null, and the shared disposables list collects each subscription.
 * Call dispose() when the owner goes away so that no callback can write to the LiveData after
 * that. Each request stands alone, so the caller must wait for image uploads to finish before
 * posting a payload that refers to them.
 */
package com.bytedance.minddance.android.mine.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.DebugLog
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.LogUploader
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.item_view.MineFeedbackImageInfo
import com.bytedance.minddance.android.mine.model4.FeedbackPayload
import com.bytedance.minddance.android.mine.model4.MineFeedbackResponse
import com.bytedance.retrofit2.mime.FilePart
import com.dallaren.android.threadpool.PrekThreadPool
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class FeedbackModel {
    /**
     * Holds every subscription this model starts; the list is guarded by synchronizing on itself,
     * both when adding and in dispose(), because subscriptions may be registered from other
     * threads.
     */
    private val disposables = mutableListOf<Disposable?>()

    /**
     * Used as a doOnSubscribe hook, so each request's Disposable is recorded as soon as it is
     * subscribed, before any result arrives.
     */
    private val disposableConsumer = Consumer<Disposable> { disposable: Disposable? ->
        synchronized(disposables) { disposables.add(disposable) }
    }

    private val _scenes = MutableLiveData<List<String>>()
    val scenes: MutableLiveData<List<String>> = _scenes

    private val _feedbackResult = MutableLiveData<MineFeedbackResponse>()
    val feedbackResult: MutableLiveData<MineFeedbackResponse> = _feedbackResult

    private val _uploadResult = MutableLiveData<MineFeedbackImageInfo>()
    /**
     * Receives the same MineFeedbackImageInfo object passed to uploadImage, changed in place, on
     * both success and failure.
     */
    val uploadResult = _uploadResult

    private fun setScenes(scenes: List<String>?) {
        _scenes.value = scenes
    }

    /**
     * Disposes each tracked subscription that is still live and skips null entries; the list is
     * not emptied, so calling it again only re-checks entries that are already disposed.
     */
    fun dispose() {
        synchronized(disposables) {
            disposables.forEach {
                if (it?.isDisposed == false) {
                    it.dispose()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun uploadImage(imageInfo: MineFeedbackImageInfo) {
        // The file is read from imageInfo.path and sent as a single multipart part; the response's
        // data becomes the image's detail.
        val file = File(imageInfo.path)
        val body: FilePart = FilePart("multipart/form-data", file)
        IMineApi.createApi()
            .postFeedbackImage(body)
            .doOnSubscribe(disposableConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                DebugLog.debug("MineFeedbackActivity", "提交图片结果 : $it")
                // On success selected becomes true and detail is set, and on failure selected
                // becomes false and detail null, so observers tell the two apart by selected
                // rather than by a separate error value.
                imageInfo.selected = true
                imageInfo.detail = it.data
                _uploadResult.value = imageInfo
            }, {
                DebugLog.debug("MineFeedbackActivity", "提交图片结果 : $it")
                imageInfo.selected = false
                imageInfo.detail = null
                _uploadResult.value = imageInfo
                MLogger.logError("MineFeedbackModel", "Exception", it)
            })
    }

    @SuppressLint("CheckResult")
    fun postFeedback(payload: FeedbackPayload) {
        // description and contact are force-unwrapped, so a payload with either one null throws
        // before any request is made and before the log upload starts.
        val api = IMineApi.createApi()
        //提交反馈
        api.postFeedback(
            payload.description!!, payload.contact!!,
            payload.pageNum, payload.toImagesJson(), payload.toSceneJson()
        ).doOnSubscribe(disposableConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                _feedbackResult.value = it
                DebugLog.debug("MineFeedbackModel", "postFeedback : $it")
            }, {
                _feedbackResult.value = null
                DebugLog.debug("MineFeedbackModel", "提交图片结果 : $it")
                MLogger.logError("MineFeedbackModel", "Exception", it)
            })

        //上传日志
        GlobalScope.launch(
            PrekThreadPool.network().asCoroutineDispatcher()
        ) {
            // Runs on the network pool in GlobalScope regardless of whether the feedback request
            // succeeds, and is not tracked in disposables, so dispose() does not stop it.
            LogUploader.uploadFeedbackLogs()
        }
    }

    @SuppressLint("CheckResult")
    fun fetchFeedbackScenes() {
        // The subscription's Disposable is handed straight to disposableConsumer rather than
        // through doOnSubscribe, so it is still tracked; any failure publishes null scenes.
        disposableConsumer.accept(Pb_Service.getMetaScenesV2(
            Pb_Service.GetMetaScenesV2Request()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLogger.logDebug(
                    "MineFeedbackModel",
                    "getFeedbackScenesV2 success ${it.data.scenes}"
                )
                setScenes(it.data.scenes)
            }, {
                MLogger.logDebug(
                    "MineFeedbackModel",
                    "getFeedbackScenesV2 fail "
                )
                setScenes(null)
            }))
    }

    companion object
}
