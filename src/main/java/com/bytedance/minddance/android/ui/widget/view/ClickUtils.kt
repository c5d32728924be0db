package com.bytedance.minddance.android.ui.widget.view

/** The click helpers under the name some callers import. */
typealias ClickUtils = com.bytedance.minddance.android.common.ui.click.ClickUtils
