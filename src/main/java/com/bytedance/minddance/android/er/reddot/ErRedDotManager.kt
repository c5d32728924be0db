/*
 * Keeps an unread flag per key and a list of weakly held views. Registering a view and
 * fetchUnreadStatus both run refresh, which adds or removes a dot foreground so the view matches
 * its key's flag. init clears the flags but keeps the registrations.
 */
package com.bytedance.minddance.android.er.reddot

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * Red dots by key ("schedule_tab", "mine_tab", "teacher_comment", ...): registered views show a
 * dot in their top-right corner while their key is unread. fetchUnreadStatus redraws every
 * registered view from the current state.
 */
object ErRedDotManager {

    /**
     * Holds the view weakly, so a registered view can be collected without unregistering; dead
     * entries are dropped on each register and fetch.
     */
    private class Registration(view: View, val key: String, val type: Int, val size: Int) {
        val view = WeakReference(view)
    }

    private val unread = mutableMapOf<String, Boolean>()
    private val registrations = mutableListOf<Registration>()

    fun init() {
        unread.clear()
    }

    /**
     * A key that was never set counts as read.
     */
    fun hasRedDot(key: String): Boolean = unread[key] == true

    /** type 0 is a tab icon, 1 an entry arrow; size is the dot's diameter in pixels. */
    fun registerRedDotView(view: View?, key: String, type: Int = 0, size: Int = 0) {
        view ?: return
        // Registering a view again replaces its earlier entry, compared by identity.
        registrations.removeAll { it.view.get() == null || it.view.get() === view }
        registrations.add(Registration(view, key, type, size))
        refresh(registrations.last())
    }

    fun fetchUnreadStatus() {
        registrations.removeAll { it.view.get() == null }
        registrations.forEach { refresh(it) }
    }

    private fun refresh(registration: Registration) {
        // Only ImageViews get a dot; other views stay registered but are skipped.
        val view = registration.view.get() as? ImageView ?: return
        val current = view.foreground
        val shown = current is DotDrawable
        // Changes the foreground only when dot and flag disagree, so repeated refreshes don't
        // rebuild the drawable.
        if (hasRedDot(registration.key) != shown) {
            view.foreground = if (shown) null else DotDrawable(registration.size)
        }
    }

    private class DotDrawable(private val size: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

        override fun draw(canvas: Canvas) {
            // Size 0 means a sixth of the width: a 60px-wide view gets a 10px dot of radius 5,
            // touching the top and right edges.
            val radius = (if (size > 0) size else bounds.width() / 6).toFloat() / 2
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }
}
