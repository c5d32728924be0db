package com.bytedance.minddance.android.ui.arch.mvp

/** The view side of a presenter (AbsPresenter): what a screen shows when its presenter asks. */
interface MvpView
