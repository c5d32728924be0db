/*
 * Gathers small view and context helpers as top-level extensions: dp-to-pixel conversion,
 * visibility and padding setters, a walk up the context wrapper chain and an exception-swallowing
 * runner. The ViewUtils object re-exposes them as @JvmStatic methods, several under more than one
 * name for the same call.
 */
package com.bytedance.minddance.android.common.extend

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.m
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * Converts dp to whole pixels with the app context's density, adding 0.5 before truncating so
 * non-negative results round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
 */
fun dipToPx(value: Int): Int {
    val density = AppConfigDelegate.context.resources.displayMetrics.density
    return (value * density + 0.5f).toInt()
}

fun dipToPxFloat(value: Float): Float {
    return m.a(
        AppConfigDelegate.context,
        value
    )
}

fun setTextSizeSp(view: TextView, size: Float): Unit =
    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

fun View.setGone() = m.a(this, View.GONE)

/**
 * Checks only this view's own flag: INVISIBLE and GONE both give false, and a visible child of a
 * hidden parent still gives true.
 */
fun View.isVisible() = visibility == View.VISIBLE

fun View.setInvisible() = m.a(this, View.INVISIBLE)

fun View.show() = m.a(this, View.VISIBLE)

/**
 * Replaces one side and passes the other three current paddings back unchanged, as do the two
 * helpers below.
 */
fun View.setPaddingLeft(left: Int) {
    setPadding(left, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.hideInvisible() {
    visibility = View.INVISIBLE
}

fun View.hideGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Starts at the receiver and steps through baseContext while each context is a ContextWrapper,
 * returning the first instance of clazz; a null receiver, or a chain ending without a match,
 * yields null.
 */
fun <T : Any> Context?.findContextOfType(clazz: Class<T>): T? {
    var context: Context? = this
    while (context != null) {
        if (clazz.isInstance(context)) {
            // The isInstance check above makes this unchecked cast hold.
            return context as T
        }
        context = if (context is ContextWrapper) {
            context.baseContext
        } else {
            null
        }
    }
    return null
}

/**
 * Catches every Throwable, errors included; with no callback the failure is dropped and the caller
 * gets no sign of it.
 */
fun runCatchingCallback(callback: ((Throwable) -> Unit)? = null, block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        callback?.invoke(t)
    }
}

fun View?.getLocationY(): Int {
    if (this == null) return 0
    val location = IntArray(2)
    // Fills window-relative x and y; index 1 is the y offset.
    getLocationInWindow(location)
    return location[1]
}

fun View.setBackgroundCompat(drawable: Drawable?) {
    setBackgroundDrawable(drawable)
}

/**
 * The functions above under the name their callers use, as ViewUtils.show(view).
 */
object ViewUtils {
    @JvmStatic fun dipToPx(value: Int) = com.bytedance.minddance.android.common.extend.dipToPx(value)
    @JvmStatic fun dipToPxFloat(value: Float) = com.bytedance.minddance.android.common.extend.dipToPxFloat(value)
    @JvmStatic fun show(view: View) = view.show()
    @JvmStatic fun visible(view: View) = view.show()
    @JvmStatic fun setVisible(view: View) = view.setVisible()
    @JvmStatic fun makeVisible(view: View) = view.makeVisible()
    @JvmStatic fun setGone(view: View) = view.setGone()
    @JvmStatic fun gone(view: View) = view.setGone()
    @JvmStatic fun hideGone(view: View) = view.hideGone()
    @JvmStatic fun setInvisible(view: View) = view.setInvisible()
    @JvmStatic fun hideInvisible(view: View) = view.hideInvisible()
    @JvmStatic fun isVisible(view: View) = view.isVisible()
    @JvmStatic fun getLocationY(view: View?) = view.getLocationY()
    @JvmStatic fun setTextSizeSp(view: TextView, size: Float) = com.bytedance.minddance.android.common.extend.setTextSizeSp(view, size)
    @JvmStatic fun setBackground(view: View, drawable: Drawable?) = view.setBackgroundCompat(drawable)
    @JvmStatic fun setBackgroundCompat(view: View, drawable: Drawable?) = view.setBackgroundCompat(drawable)
    @JvmStatic fun <T : Any> findContextOfType(context: Context?, clazz: Class<T>): T? = context.findContextOfType(clazz)
    /**
     * Throws NullPointerException when the context is null or no Activity is found in its wrapper
     * chain.
     */
    @JvmStatic fun getActivity(context: Context?): android.app.Activity = context.findContextOfType(android.app.Activity::class.java)!!
    @JvmStatic fun runCatching(block: () -> Unit) = runCatchingCallback(null, block)
    @JvmStatic fun safeRun(block: () -> Unit) = runCatchingCallback(null, block)

    /** Pads the view's bottom by the navigation bar, when the activity has one. */
    @JvmStatic fun applyNavigationBarPadding(activity: android.app.Activity, view: View) {
        val ui = com.bytedance.minddance.android.common.ui.ScreenUtils
        if (ui.hasNavigationBar(activity)) {
            // Adds the bar height on top of the current bottom padding instead of replacing it, so
            // a second call adds it again.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + ui.getNavigationBarHeight())
        }
    }
}
