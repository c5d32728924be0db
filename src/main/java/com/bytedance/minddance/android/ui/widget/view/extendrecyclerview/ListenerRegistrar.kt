/*
 * Lets an IndexListener be registered for index start and end events.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

interface ListenerRegistrar {
    fun registerListener(l: IndexListener)
}
