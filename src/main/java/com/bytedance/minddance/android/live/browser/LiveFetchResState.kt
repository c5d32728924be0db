/*
 * Lists the stages of fetching class info and downloading live-lesson resources, with a success
 * and a failure state for each, plus UN_KNOW.
 */
package com.bytedance.minddance.android.live.browser

import com.meituan.robust.ChangeQuickRedirect

enum class LiveFetchResState {

    UN_KNOW,
    GET_CLASS_INFO_BEGIN,

    GET_CLASS_INFO_SUCCESS,
    GET_CLASS_INFO_FAIL,
    DOWNLOADING_RES,
    DOWNLOAD_RES_SUCCESS,
    DOWNLOAD_RES_FAIL;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
