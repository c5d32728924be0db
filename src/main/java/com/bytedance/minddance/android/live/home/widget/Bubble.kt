/*
 * Holds a bitmap together with an integer width and height.
 */
package com.bytedance.minddance.android.live.home.widget

import android.graphics.Bitmap

class Bubble(val width : Int, val height : Int, val bitmap: Bitmap) {

}
