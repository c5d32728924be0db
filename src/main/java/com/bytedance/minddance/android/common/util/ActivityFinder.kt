/*
 * Finds the Activity behind a View or Context by unwrapping ContextWrapper layers until an
 * Activity appears. It returns null when the chain ends without one.
 */
package com.bytedance.minddance.android.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ActivityFinder {

    fun findActivityFromView(view: View): Activity? {
        return findActivity(view.context)
    }

    fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return findActivityFromWrapper(context)
        }
        return null
    }

    /**
     * Recurses through baseContext. For example, a wrapper around a wrapper around an Activity
     * takes two steps, while a null base or a base that is not a wrapper gives null.
     */
    private fun findActivityFromWrapper(wrapper: ContextWrapper): Activity? {
        return wrapper.baseContext?.run {
            if (this is Activity) {
                this
            } else if (this is ContextWrapper) {
                findActivityFromWrapper(this)
            } else {
                null
            }
        }
    }

}
