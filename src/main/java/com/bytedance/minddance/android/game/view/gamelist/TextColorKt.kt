/*
 * Lets a TextView take its text color as a Long.
 */
package com.bytedance.minddance.android.game.view.gamelist

import android.widget.TextView

fun TextView.setTextColor(long: Long) {
    // toInt keeps the low 32 bits, so 0xFFFFFFFFL becomes -1, which is opaque white.
    setTextColor(long.toInt())
}
