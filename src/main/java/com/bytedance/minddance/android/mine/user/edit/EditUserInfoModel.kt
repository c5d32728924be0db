/*
 * Holds an editable copy of the current user's profile and the list of character tag categories
 * for an edit screen. loadData fills the copy from the stored user info and fetches the
 * categories. Each edit changes the held request object in place and then sends the whole object
 * through the repository. On success, observers are notified and the global user info is
 * refetched. On failure, the copy is reloaded from stored info, which undoes the edit. Every
 * subscription the repository reports is kept until disposeAll is called.
 */
package com.bytedance.minddance.android.mine.user.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.mine.model3.CharacterCategory
import com.bytedance.minddance.android.mine.user.edit.request.UserEditRequest
import com.bytedance.minddance.android.service.common.response.ResponseUtils.isSuccess
import com.bytedance.minddance.android.user.UserInfoDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EditUserInfoModel : ViewModel() {

    private val disposables = mutableListOf<Disposable>()
    /**
     * Receives each Disposable from the repository's requests. Adding uses the list's own lock,
     * the same lock disposeAll takes.
     */
    private val disposableConsumer = object : Consumer<Disposable> {

        override fun accept(t: Disposable) {
            addDisposable(t)
        }

        private fun addDisposable(t: Disposable) {
            synchronized(disposables) { disposables.add(t) }
        }

    }
    /**
     * The repository is created on the first getModel call and is given the consumer, so its
     * subscriptions end up in disposables.
     */
    private val repositoryLazy = lazy { EditUserModel(disposableConsumer) }

    /**
     * Starts as an empty request, so updateInfo.value is never null before loadUserInfo's posted
     * value arrives, and the !! in updateUserInfo holds.
     */
    val updateInfo = MutableLiveData<UserEditRequest>().apply {
        value = UserEditRequest()
    }
    val characterList: MutableLiveData<List<CharacterCategory>> = MutableLiveData<List<CharacterCategory>>().apply { value = arrayListOf() }

    fun loadData() {
        loadUserInfo()
        prepareCharacterList()
    }

    private fun loadUserInfo() {
        val userInfo = UserInfoDelegate.getUserInfo()
        // postValue replaces the request with a fresh copy, so edits made to the old object are
        // dropped. With no stored user info, every field is null.
        updateInfo.postValue(UserEditRequest().apply {
            studentId = userInfo?.id
            birthday = userInfo?.birthday
            sex = userInfo?.sex
            nick = userInfo?.nickName
            characterTags = userInfo?.characterTags
            avatarUrl = userInfo?.avatarUrl
        })
    }

    fun updateNickName(nickName: String, callback: (Boolean) -> Unit) {
        MLogger.logDebug(TAG, "updateUserInfo=${updateInfo.value}")
        // Only changes the held object and does not notify observers. They are notified when the
        // save succeeds.
        updateInfo.value?.nick = nickName
        updateUserInfo {
            callback(it)
        }
    }

    fun updateGender(gender: Int, callback: ((Boolean) -> Unit)?) {
        MLogger.logDebug(TAG, "updateUserInfo=${updateInfo.value}")
        updateInfo.value?.sex = gender
        updateUserInfo {
            callback?.invoke(it)
        }
    }

    fun updateAvatar(path: String, callback: ((Boolean) -> Unit)?) {
        // On a successful upload, the callback gets true before the profile save runs, and the
        // result of that save is never reported.
        getModel().uploadImage(path, {
            if (isSuccess(it)) {
                updateInfo.value?.avatarUrl = it?.getData()?.getUrl()
                MLogger.logDebug(TAG, "updateAvatar  :${updateInfo.value}")
                callback?.invoke(true)
                updateUserInfo {}
            } else {
                callback?.invoke(false)
                showToastResId(com.bytedance.minddance.android.mine.R.string.mine_upload_fail)
            }
        }, {
            callback?.invoke(false)
            showToastResId(com.bytedance.minddance.android.mine.R.string.mine_upload_fail)
        })
    }

    /**
     * Only uploads and returns the URL, leaving updateInfo and the server profile unchanged.
     */
    fun uploadAvatar(path: String, callback: ((Boolean, String?) -> Unit)?) {
        getModel().uploadImage(path, {
            if (isSuccess(it)) {
                callback?.invoke(true, it?.getData()?.getUrl())
            } else {
                callback?.invoke(false, null)
            }
        }, {
            callback?.invoke(false, null)
        })
    }

    private fun updateUserInfo(callback: ((Boolean) -> Unit?)? = null) {
        // Sends the whole current request, so every pending in-place edit goes out together.
        getModel().updateUserInfo(updateInfo.value!!, {
            MLogger.logDebug(TAG, "updateUserInfo it=$it")
            if (isSuccess(it)) {
                MLogger.logDebug(TAG, "updateUserInfo ${updateInfo.value}")
                callback?.invoke(true)
                // Re-posting the same object is what makes observers see the edits applied in
                // place.
                updateInfo.postValue(updateInfo.value)
                UserInfoDelegate.fetchUserInfo()
            } else {
                MLogger.logDebug(TAG, "updateUserInfo it=$it")
                callback?.invoke(false)
                // Reverts the unsaved edits by reloading the stored user info.
                loadUserInfo()
                it?.errorMsg?.let { errorMsg ->
                    showToastText(errorMsg)
                }
            }
        }, {
            // Same revert as the failure branch, followed by a generic error toast.
            loadUserInfo()
            MLogger.logDebug(TAG, "updateUserInfo it=$it")
            showToastResId(com.bytedance.minddance.android.mine.R.string.mine_update_info_error)
            callback?.invoke(false)
        })
    }

    private fun prepareCharacterList() {
        getModel().loadCharacterTags({
            if (isSuccess(it)) {
                characterList.postValue(it?.getCharacterCategory())
            } else {
                it?.errorMsg?.let { errorMsg ->
                    showToastText(errorMsg)
                }
            }
        }, {
            MLogger.logDebug(TAG, "prepareCharacterList it=$it")
        })
    }

    fun disposeAll() {
        // Entries stay in the list after being disposed.
        synchronized(disposables) { disposables.forEach { it.dispose() } }
    }

    fun updateUserProfile(birth: String, avatarUrl: String?, sex: Int, nickName: String, callback: ((Boolean) -> Unit)?) {
        MLogger.logDebug(TAG, "updateSexAndAvatar avatarId=$birth, avatarUrl=$avatarUrl, sex=$sex")
        val value = updateInfo.value
        value?.birthday = birth
        value?.sex = sex
        value?.nick = nickName
        value?.avatarUrl = avatarUrl
        // A sex of 1 is tracked as "male", and any other value, such as 0 or 2, as "female".
        UserBehaviorTracker.trackProfileSave(if (sex == 1) "male" else "female", null, nickName, birth, null)
        updateUserInfo { isSuccess ->
            callback?.invoke(isSuccess)
            MLogger.logDebug(TAG, "updateUserProfile it $isSuccess")
        }
    }

    fun updateBirthDay(birth: String) {
        MLogger.logDebug(TAG, "updateBirthDay birth=$birth")
        updateInfo.value?.birthday = birth
        // No callback, so the outcome shows only through updateInfo observers or a toast.
        updateUserInfo()
    }

    fun updateSyncState(isSync: Boolean) {
        getModel().checkCompleteInfo(isSync)
    }

    private fun getModel(): UserEditor = repositoryLazy.value

    companion object {
        private const val TAG = "EditUserInfoModel"
    }
}
