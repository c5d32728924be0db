/*
 * Callback interface that receives a feed id string, which may be null.
 */
package com.bytedance.minddance.android.er.course.listener

interface Observer2 {
  fun onAddNeedUpdateItem(feedId: String?)
}
