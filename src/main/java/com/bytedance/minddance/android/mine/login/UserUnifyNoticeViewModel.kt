/*
 * Exposes the model's showNotice LiveData itself, so observers of this view model receive every
 * value the model posts.
 */
package com.bytedance.minddance.android.mine.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserUnifyNoticeViewModel : ViewModel() {

    private val repository = UserUnifyNoticeModel()

    val showNotice: MutableLiveData<Boolean> = repository.showNotice

    fun loadNotice() {
        return repository.fetchShowNotice()
    }
}
