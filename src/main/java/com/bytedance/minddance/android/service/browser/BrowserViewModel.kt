/*
 * Holds a URL string as LiveData that observers can watch and update.
 */
package com.bytedance.minddance.android.service.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BrowserViewModel: ViewModel() {
    val urlLiveData = MutableLiveData<String>()
}
