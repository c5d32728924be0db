/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the given scene strings
 * in a vertical RecyclerView and reports a tapped scene through onChoose. onCreate sets the layout
 * and the window geometry, then initView wires the close button, can resize a spacer row to the
 * navigation bar height, and attaches the adapter. The private adapter binds each string into a
 * row's title and sends row taps to onItemClick, which drops the position and passes only the
 * title on. Choosing a scene does not call dismiss in this code.
 */
package com.bytedance.minddance.android.mine.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.util.ViewUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class MineFeedbackChooseScenesDialog(
    private val activity: FragmentActivity,
    private val scenes: List<String>,
    private val onChoose: (scene: String) -> Unit
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {

    /**
     * Adapts the adapter's (position, title) callback to onChoose by ignoring the position, so two
     * identical scene strings look the same to the caller.
     */
    private val onItemClick = { position: Int, title: String ->
        onChoose(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_dialog_feedback_choose_scenes)
        // The window is made full width and content height, pinned to the bottom, and given the
        // slide-up animation style; each call is skipped when there is no window.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.mine_feedback_dialog_iv_close).setOnClickListener(
            createClickListener {
                // Avoids calling dismiss on a dialog that is no longer showing, such as on a
                // second tap after the first one closed it.
                if (isShowing) {
                    dismiss()
                }
            }
        )

        // Only when a navigation bar exists is this row given full-width params whose height
        // equals the bar height; otherwise it keeps the height from the XML layout.
        if (ViewUtils.hasNavigationBar(activity)) {
            val nav = findViewById<LinearLayout>(R.id.status_bar_layout1)
            nav.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getNavigationBarHeight(activity))
        }
        // The adapter receives the list itself as its inflation root, so each row gets layout
        // params generated for that RecyclerView.
        val adapter = ChooseFeedbackScenesAdapter(context, findViewById(R.id.mine_dialog_feedback_rv_list), scenes, onItemClick)

        findViewById<RecyclerView>(R.id.mine_dialog_feedback_rv_list).apply {
            layoutManager = LinearLayoutManager(this@MineFeedbackChooseScenesDialog.context)
            this.adapter = adapter
        }
    }

    /**
     * Shows one row per element of scenes, and the item count is the list size, so an empty list
     * shows no rows.
     */
    private class ChooseFeedbackScenesAdapter(context: Context?, private val root: RecyclerView, private val scenes: List<String>, val onItemClick: (position: Int, scenes: String) -> Unit) :
        RecyclerView.Adapter<ChooseFeedbackScenesAdapter.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        override fun getItemCount(): Int {
            return scenes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself; root only
            // supplies the layout params.
            val view = inflater.inflate(R.layout.mine_item_feedback_dialog_choose_scenes, root, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(vh: ViewHolder, position: Int) {
            vh.titleView.text = scenes[position]
            // The listener is replaced on every bind, so a recycled holder never keeps the
            // previous row's callback; the position is the one captured at bind time.
            vh.titleView.setOnClickListener(
                createClickListener {
                    onItemClick(position, scenes[position])
                }
            )
        }

        class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
            var titleView: TextView = root.findViewById<View>(R.id.mine_feedback_dialog_item_tv_title) as TextView
        }
    }

    companion object
}
