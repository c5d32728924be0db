/*
 * Pixel width and height used to build image size suffixes.
 */
package com.bytedance.minddance.android.home.controller

data class Size(val width: Int, val height: Int)
