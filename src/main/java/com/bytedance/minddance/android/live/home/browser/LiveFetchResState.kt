/*
 * Lists the stages of a live-resource fetch, from class info to resource download, each with its
 * own success and failure state.
 */
package com.bytedance.minddance.android.live.home.browser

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
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }
}
