/*
 * Orders Size values by pixel area, so sorting puts the smallest area first.
 */
package com.bytedance.minddance.android.smash

import android.util.Size

/**
 * Compares sizes by area.
 */
internal class SizeAreaComparator : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size): Int {
        return compareArea(lhs, rhs)
    }

    fun compareArea(lhs: Size, rhs: Size): Int {
        // The products are computed as Long to avoid Int overflow.
        return java.lang.Long.signum(lhs.width * lhs.height.toLong() - rhs.width * rhs.height.toLong())
    }
}
