/*
 * Binds a ProjectModeItem to one reusable list row. bindItem first hides the info text, switch and
 * input box, then shows each only when the item supplies its data or callback, so nothing carries
 * over from a previously bound item. recycle detaches the switch listener before the view is
 * reused.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder

class ProjectModeViewHolder(mRootView: View) : BaseFeedViewHolder<ProjectModeItem>(mRootView) {
    private val rootView: View = mRootView
    private val nameView: TextView = mRootView.findViewById(R.id.project_item_name_tv)
    private val infoView: TextView = mRootView.findViewById(R.id.project_item_info_tv)
    private val switchView: Switch = mRootView.findViewById(R.id.project_item_switch)
    private val inputView: EditText = mRootView.findViewById(R.id.project_item_input)
    private val confirmButton: Button = mRootView.findViewById(R.id.project_item_input_confirm)
    private val inputContainer: View = mRootView.findViewById(R.id.project_item_input_container)
    override fun bindItem(item: ProjectModeItem) {
        super.bindItem(item)
        infoView.visibility = View.GONE
        switchView.visibility = View.GONE
        switchView.isChecked = item.isSwitchOn
        inputContainer.visibility = View.GONE
        if (item.title.isNullOrEmpty()) nameView.setGone() else nameView.show()
        nameView.text = item.title
        item.info?.let {
            infoView.text = it
            infoView.visibility = View.VISIBLE
        }

        inputView.hint = item.hint
        // Clear the listener when onClick is null, otherwise a reused row would still run the old
        // item's click handler.
        item.onClick?.let {
            rootView.setOnClickListener(it)
        } ?: rootView.setOnClickListener(null)
        // The switch is shown only when there is a callback, though its checked state is set from
        // isSwitchOn either way.
        item.callback?.let { action ->
            switchView.visibility = View.VISIBLE
            switchView.setOnCheckedChangeListener { _, isChecked ->
                action(isChecked)
            }
        }

        item.inputCallback?.let { action ->
            inputView.setText(item.content)
            inputContainer.visibility = View.VISIBLE
            confirmButton.text = item.buttonText
            // The text is read at click time, so the callback gets whatever the user typed, not
            // the prefilled content.
            confirmButton.setOnClickListener {
                action(inputView.text.toString())
            }
        }

    }

    override fun recycle() {
        super.recycle()
        // Detached so that setting isChecked on the next bind does not fire the previous item's
        // callback.
        switchView.setOnCheckedChangeListener(null)
    }
}
