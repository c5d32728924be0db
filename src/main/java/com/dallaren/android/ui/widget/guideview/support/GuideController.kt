package com.dallaren.android.ui.widget.guideview.support

/** The controller that shows a GuideConfig; the model only holds it. */
interface GuideController
