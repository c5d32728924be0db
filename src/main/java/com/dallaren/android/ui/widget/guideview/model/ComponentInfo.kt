/*
 * Groups the layer, click listener and RelativeGuide tied to one highlight; each starts null and
 * is read-only outside this class.
 */
package com.dallaren.android.ui.widget.guideview.model

import android.view.View
import com.dallaren.android.ui.widget.guideview.support.GuideLayer

class ComponentInfo {
    var layer: GuideLayer? = null
        private set
    var clickListener: View.OnClickListener? = null
        private set
    var guide: RelativeGuide? = null
        private set
}
