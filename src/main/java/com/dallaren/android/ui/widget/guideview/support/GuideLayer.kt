package com.dallaren.android.ui.widget.guideview.support

/** A layer of the guide overlay that a ComponentInfo belongs to; the model only holds it. */
interface GuideLayer
