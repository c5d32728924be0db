package com.jakewharton.rxbinding3.view

import android.view.View

/**
 * A view's scroll change event.
 */
data class ViewScrollChangeEvent(
  val view: View,
  val scrollX: Int,
  val scrollY: Int,
  val oldScrollX: Int,
  val oldScrollY: Int
)
