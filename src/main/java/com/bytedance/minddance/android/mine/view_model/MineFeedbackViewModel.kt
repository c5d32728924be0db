/*
 * Connects feedback screens to a FeedbackModel: reset loads the scene tags, addImage uploads one
 * image and submitFeedback posts a payload, with results published on the model's MutableLiveData
 * exposed here. The model is disposed when the ViewModel is cleared.
 */
package com.bytedance.minddance.android.mine.view_model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.mine.item_view.MineFeedbackImageInfo
import com.bytedance.minddance.android.mine.model.FeedbackModel
import com.bytedance.minddance.android.mine.model4.FeedbackPayload
import com.bytedance.minddance.android.mine.model4.MineFeedbackResponse

class MineFeedbackViewModel: ViewModel() {
    private val repository = FeedbackModel()

    val feedbackTags: MutableLiveData<List<String>> = repository.scenes
    val feedbackState: MutableLiveData<MineFeedbackResponse> = repository.feedbackResult
    val imageState: MutableLiveData<MineFeedbackImageInfo> = repository.uploadResult

    override fun onCleared() {
        super.onCleared()
        repository.dispose()
    }

    /**
     * Fetches the scene list again; the tags reach observers through feedbackTags.
     */
    fun reset(){
        repository.fetchFeedbackScenes()
    }

    fun addImage(imageInfo: MineFeedbackImageInfo) {
        repository.uploadImage(imageInfo)
    }

    /**
     * Silences lint's check for an ignored return value on this method.
     */
    @SuppressLint("CheckResult")
    fun submitFeedback(feedbackData: FeedbackPayload) {
        repository.postFeedback(feedbackData)
    }

    companion object
}
