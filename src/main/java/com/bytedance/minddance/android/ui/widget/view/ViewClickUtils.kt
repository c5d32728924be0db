package com.bytedance.minddance.android.ui.widget.view

/** The click helpers under the name some callers import. */
typealias ViewClickUtils = com.bytedance.minddance.android.common.ui.click.ClickUtils
