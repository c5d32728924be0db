/*
 * Two-value gender choice, BOY or GIRL, declared in that order.
 */
package com.bytedance.minddance.android.mine.activity

enum class Gender {
    BOY,
    GIRL
}
