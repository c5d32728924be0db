package com.dallaren.android.ui.widget.guideview.core

/** Callback handed to RelativeGuide.createView for the guide view it inflates. */
interface GuideViewCallback
