/*
 * Feed item for one project-mode list row, bound by ProjectModeViewHolder, where each non-null
 * callback enables a widget: callback the switch, inputCallback the text box and confirm button,
 * onClick the whole row.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator

data class ProjectModeItem(
    val title: String? = null,
    val info: String? = null,
    val isSwitchOn: Boolean = false,
    val content: String? = null,
    val buttonText: String = "确认",
    val hint: String = "",
    val callback: ((Boolean) -> Unit)? = null,
    val onClick: ((View) -> Unit)? = null,
    val inputCallback: ((String) -> Unit)? = null
) :
    FeedItem() {
    companion object {
        /**
         * Maps the project_mode_item layout to ProjectModeViewHolder; JvmField exposes it as a
         * static field rather than a getter.
         */
        @Keep @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.project_mode_item },
            {
                ProjectModeViewHolder(it)
            }
        )
    }
}
