package com.bytedance.minddance.android.ui.utils.statusbar

/** The status-bar helpers under the name some callers import. */
typealias ImmersedStatusBarUtils = com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
