/*
 * Holds at most one global layout listener, so that a GlobalLayoutListenerRemover can detach and
 * clear it later.
 */
package com.bytedance.minddance.android.common.ui

import android.view.ViewTreeObserver

//OnGlobalLayoutListener 需要和ViewTreeObserver.removeOnGlobalLayoutListener配合使用，
//用完要remove，防止内存泄漏，所以这里包装一层holder。
class ViewTreeListenerHolder {
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
}
