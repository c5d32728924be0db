/*
 * Runs a problem-feedback screen that collects a description, an optional contact, chosen scenes
 * and picked images, then submits them through MineFeedbackViewModel. The shared imageList feeds
 * the horizontal image adapter, the preview screen and the payload, and always keeps a path-less
 * add placeholder as its last entry. Committing with picked images starts one viewModel.addImage
 * per image, and the imageState observer calls submitFeedback only once every picked image reports
 * upload success. Without images, submitFeedback runs at once. The feedbackState observer hides
 * the loading dialog, shows the result and finishes on success.
 */
package com.bytedance.minddance.android.mine.activity

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.extend.TextChangeWatcher
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.FeedbackPayload
import com.bytedance.minddance.android.mine.report.MineEventHelper
import com.bytedance.minddance.android.mine.item_view.MineFeedbackImageAdapter
import com.bytedance.minddance.android.mine.item_view.MineFeedbackImageInfo
import com.bytedance.minddance.android.mine.view_model.MineFeedbackViewModel
import com.bytedance.minddance.android.mine.widget.MineFeedbackChooseScenesDialog
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.router.annotation.RouteUri
import com.squareup.wire.internal.newMutableList

import kotlinx.android.synthetic.main.mine_activity_feedback.*

import kotlin.LazyThreadSafetyMode

/**
 * Screen that collects and submits user feedback, including picked images that are uploaded before
 * the report is sent.
 */
@RouteUri
class MineFeedbackActivity : CommonActivity() {

    private lateinit var adapter: MineFeedbackImageAdapter
    /**
     * Built on the first scenes click and reused afterwards, so feedbackTags is read only once,
     * when the dialog is first built.
     */
    private var chooseScenesDialog: MineFeedbackChooseScenesDialog? = null
    private val imageList = arrayListOf<MineFeedbackImageInfo>()
    /**
     * Kept in a field so onDestroy can remove the same listener instance from the scroll view.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var mLoadingHelper: DelayedLoadingDialog

    /**
     * Created on first use without locking.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(MineFeedbackViewModel::class.java)
    }

    /**
     * One payload instance that submitFeedback fills in just before handing it to the view model.
     */
    private val feedbackRequest = FeedbackPayload()

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_feedback
    }

    override fun initViews() {
        mine_feedback_rv_img.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Path-less entry that acts as the add-image placeholder; onActivityResult inserts picked
        // images ahead of it, so it stays last.
        imageList.add(MineFeedbackImageInfo())
        adapter = MineFeedbackImageAdapter(this, mine_feedback_rv_img, imageList, onAddImageAction, onPreviewImageAction)
        mine_feedback_rv_img.adapter = adapter
        mLoadingHelper = DelayedLoadingDialog(this, 0L, false, title = getString(R.string.mine_feedback_commit_ing))
        // 事件上报
        MineEventHelper.logEnterProblemFeedback()
    }

    override fun initListeners() {
        mine_feedback_ll_scenes.setOnClickListener(createClickListener(onClick = {
            if (chooseScenesDialog == null) {
                // The chosen scenes go straight into the scenes text view, which submitFeedback
                // and reportCommitEvent read back later.
                chooseScenesDialog = MineFeedbackChooseScenesDialog(this, viewModel.feedbackTags.value.orEmpty()) { scenes ->
                    mine_feedback_tv_scenes.text = scenes
                }
            }
            chooseScenesDialog?.show()
        }))
        mine_feedback_et_content.addTextChangedListener(TextChangeWatcher {
            // Checks the untrimmed text, so whitespace-only input shows the active style, but the
            // commit click still rejects it after trimming.
            val draw = if (mine_feedback_et_content.text.isNotEmpty()) R.drawable.public_bg_positive_button else R.drawable.public_bg_negative_button_fill
            ViewUtils.setBackground(mine_feedback_fl_commit, getDrawable(draw))
        })
        mine_feedback_et_content.setOnTouchListener(MineFeedbackTouchListener())
        mine_feedback_fl_commit.setOnClickListener(createClickListener {
            // 事件上报
            reportCommitEvent()

            // The empty-description check runs before the loading dialog is shown, so a rejected
            // commit leaves no spinner.
            val description = mine_feedback_et_content.text.toString().trim()
            if (description.isEmpty()) {
                showToastResId(R.string.mine_feedback_input_problem_hint)
                return@createClickListener
            }
            mLoadingHelper.setLoadingVisible(true)
            // 是否存在图片
            if (imageList.size > 1) {
                imageList.forEach {
                    // Skips the placeholder; submission then continues in the imageState observer
                    // once the uploads report back.
                    if (it.path != null) {
                        viewModel.addImage(it)
                    }
                }
            } else {
                submitFeedback()
            }
        })
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // While the contact field has focus, each layout pass scrolls the container to the
            // field's on-screen Y.
            if (mine_feedback_tv_contact.isFocused) {
                val location = IntArray(2)
                mine_feedback_tv_contact.getLocationOnScreen(location)
                val Yposition = location[1]
                mine_feedback_sv_container.scrollTo(0, Yposition)
            }
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = window.decorView.rootView.height
            val heightDifference = screenHeight - r.bottom
            // 软键盘未弹出时滚回顶部
            if (heightDifference <= (screenHeight / 3)) {
                mine_feedback_sv_container.scrollTo(0, 0)
            }
        }
        mine_feedback_sv_container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun reportCommitEvent() {
        // "1"/"0" flags; the image flag uses the same size-above-1 placeholder rule as the commit
        // click.
        val hasImg = if (imageList.size > 1) "1" else "0"
        val hasDes = if (mine_feedback_et_content.text.toString().trim().isNotEmpty()) "1" else "0"
        val hasName = if (mine_feedback_tv_contact.text.toString().trim().isNotEmpty()) "1" else "0"
        val hasScenes = if (mine_feedback_tv_scenes.text.trim().isNotEmpty()) "1" else "0"
        MineEventHelper.logClickInProblemFeedback(hasDes, "confirm", hasName, hasImg, hasScenes)
    }

    /**
     * 提交反馈内容
     */
    private fun submitFeedback() {
        // Checked again because this also runs from the imageState observer after uploads, when
        // the text may have changed.
        val description = mine_feedback_et_content.text.toString().trim()
        if (description.isEmpty()) {
            showToastResId(R.string.mine_feedback_input_problem_hint)
            return
        }
        // 问题描述
        feedbackRequest.description = description
        // 联系方式
        feedbackRequest.contact = mine_feedback_tv_contact.text.toString().trim()
        // 场景
        feedbackRequest.scenes = mine_feedback_tv_scenes.text.toString().trim()
        // 图片
        imageList.filter { it.detail != null }.map {
            feedbackRequest.images.add(FeedbackPayload.FeedbackImageInfo(it.detail!!))
        }
        viewModel.submitFeedback(feedbackRequest)
    }

    override fun initData() {
        // Resets view-model state before the observers attach.
        viewModel.reset()
        viewModel.feedbackState.observe(this, Observer {
            mLoadingHelper.setLoadingVisible(false)
            when {
                // A null state counts as a failure; other failures append the server message to
                // the toast.
                it == null -> showToastText(getString(R.string.mine_commit_fail))
                it.isSuccess() -> {
                    showToastText(getString(R.string.mine_commit_success))
                    finish()
                }
                else -> showToastText(getString(R.string.mine_commit_fail) + "" + it.message)
            }
        })
        viewModel.imageState.observe(this, Observer {
            // An upload result with a URL list triggers a check of every picked image, so only the
            // result that completes the set leads to submission.
            if (it?.detail?.urlList != null) {
                var isAllUploadSuccess = true
                imageList.forEach { image ->
                    if (image.path == null) {
                        // Acts as continue, skipping the placeholder.
                        return@forEach
                    }
                    if (!image.isUploadSuccess()) {
                        isAllUploadSuccess = false
                        return@forEach
                    }
                }
                if (isAllUploadSuccess) {
                    submitFeedback()
                }
            } else {
                // Any upload result without URLs aborts the flow, shows the failing path and hides
                // the loading dialog.
                showToastText(getString(R.string.mine_feedback_upload_image_fail) + it.path)
                mLoadingHelper.setLoadingVisible(false)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if it is still open and drops both references when the activity is
        // destroyed.
        chooseScenesDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        chooseScenesDialog = null
        globalLayoutListener?.run {
            mine_feedback_sv_container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        globalLayoutListener = null
    }

    /**
     * Opens the system document picker for images; request code 0 is what onActivityResult
     * matches.
     */
    private val onAddImageAction: () -> Unit = {
        val selectIntent = Intent()
        selectIntent.type = "image/*"
        selectIntent.action = Intent.ACTION_OPEN_DOCUMENT
        selectIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // 请求码 0 对应 onActivityResult 中的图片选择结果
        startActivityForResult(selectIntent, 0)
    }

    /**
     * Sends only real paths to the preview; because the placeholder is last, the adapter position
     * still indexes this list correctly. The second argument is ignored.
     */
    private val onPreviewImageAction: (Int, String) -> Unit = { position, _ ->
        val nowImageList = newMutableList<String>()
        imageList.forEach {
            it.path?.run {
                nowImageList.add(this)
            }
        }
        startActivity(MineFeedbackImagePreviewActivity.newIntent(this, nowImageList.toTypedArray(), position))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 0 && data != null -> {
                val uri = data.data
                val path = uri?.run { getPathFromUri(uri) }
                path?.run {
                    // With [placeholder], size 1 inserts at 0, giving [img, placeholder]. With
                    // size 2 it inserts at index 1, giving [img1, img2, placeholder].
                    imageList.add(if (imageList.size > 1) imageList.size - 1 else 0, MineFeedbackImageInfo(path = path))
                    adapter.notifyDataSetChanged()
                }
                // Logs the resolved path, which is "null" when the uri or path was absent.
                MLogger.logInfo("$path")
            }
        }
    }

    private fun getPathFromUri(uri: Uri): String {
        // Looks up the file path through the content resolver, falling back to uri.path when there
        // is no cursor or no usable DATA value.
        val cursor = contentResolver.query(uri, null, null, null, null)
        return if (cursor == null) {
            // 无查询结果时直接使用 uri 的路径
            uri.path.toString()
        } else {
            cursor.moveToFirst()
            // getColumnIndex returns -1 when the provider has no DATA column, which the next line
            // turns into a null path.
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // A document without a file path column (or value) falls back to the uri's path too
            val path: String? = if (columnIndex >= 0) cursor.getString(columnIndex) else null
            cursor.close()
            path ?: uri.path.toString()
        }
    }

    /**
     * 让内容输入框在外层 ScrollView 中可以自行滚动
     */
    private class MineFeedbackTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Stops the outer ScrollView from stealing the gesture so the input box can scroll its
            // own text.
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Gives control back to the parent when the finger lifts.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the event itself.
            return false
        }
    }
}
