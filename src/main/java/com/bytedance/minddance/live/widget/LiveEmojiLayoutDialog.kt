/*
 * Shows a bottom-anchored, undimmed dialog listing the emoji items of the room held by
 * LiveRoomManager in a horizontal list, with the room's count in the header. Callers open it
 * through showWithListener, which stores the callback that receives a tapped item. Each setup
 * re-reads the room. A missing, zero or negative count brings up a disabled hint with a Lottie
 * animation and greys the icons. Tapping an icon while the count is positive calls the callback,
 * rewrites the count, fades the visible items out and runs a two-second progress countdown under a
 * mask, after which the items fade back in. The dialog, adapter and holders share emojiList and
 * the adapter's mode flag.
 */
package com.bytedance.minddance.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.view.ViewVisibility
import com.bytedance.minddance.android.resource.R
import com.bytedance.minddance.android.service.live.model.EmojiItem
import com.bytedance.minddance.android.ui.R as UiR
import com.bytedance.minddance.android.ui.anim.AnimUtils
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.minddance.live.manager.LiveRoomManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.wire.internal.Internal

/**
 * 直播间表情弹窗
 */
class LiveEmojiLayoutDialog constructor(private val activity: FragmentActivity) :
        BaseDialog(activity, R.style.Dialog_Base_Theme) {

    /**
     * Set only once onCreate has run, so showWithListener knows the layout is inflated and its
     * views can be found.
     */
    private var created = false

    /**
     * Refilled from the room on every setupViews call; the adapter reads it for both its size and
     * its binding.
     */
    val emojiList: MutableList<EmojiItem> = Internal.newMutableList()

    /**
     * Supplied through showWithListener; while it is null, taps still run the countdown but
     * deliver the item nowhere.
     */
    var onClick: ((EmojiItem) -> Unit)? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_view_emoji_layout)
        // Full width, content height, pinned to the bottom edge with the bottom-up window
        // animation.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(UiR.style.dialog_bottom_up_animation)

        // Assigning rather than or-ing replaces every other flag in the window attributes with
        // this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window?.attributes?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
        }

        // A dim amount of zero keeps the content behind the dialog fully visible.
        window?.setDimAmount(0.toFloat())

        created = true
        setupViews()
    }

    fun showWithListener(onClick: (EmojiItem) -> Unit) {
        this.onClick = onClick
        show()
        // On the first call show() has already run onCreate, which built the views, so setup runs
        // twice; on later calls this rebinds the list and header to the current room.
        if (created) {
            setupViews()
        }
    }

    override fun show() {
        super.show()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window?.attributes?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
        }
        val room = LiveRoomManager.getRoom()
        // A missing room, or a count of zero or less, counts as exhausted; for example, a count of
        // 0 shows the disabled hint at once.
        if ((room?.count ?: 0) <= 0) {
            showDisabledViews()
        }
    }

    private fun setupViews() {
        // 关闭按钮
        findViewById<ImageView>(R.id.live_emoji_layout_close).apply {
            setOnClickListener(ViewClickUtils.createClickListener {
                dismiss()
            })
        }

        // 数据列表
        emojiList.clear()
        // With no room or no items the list stays empty and the adapter reports zero items.
        LiveRoomManager.getRoom()?.items?.let {
            emojiList.addAll(it)
        }

        // 头部
        findViewById<TextView>(R.id.live_emoji_layout_count).apply {
            // A missing room prints the text "null", because the template turns the nullable count
            // into a string.
            text = "${LiveRoomManager.getRoom()?.count}"
        }

        // 列表视图
        findViewById<RecyclerView>(R.id.live_emoji_list).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // A new adapter is made on each setup, so its mode starts again at 0.
            adapter = EmojiAdapter(this@LiveEmojiLayoutDialog.context)
        }

        findViewById<RecycleLottieView>(R.id.live_emoji_disable_anim).apply {
            // One more listener is added on each setup; when the disabled animation finishes, the
            // hint text and animation are hidden again.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    hideDisabledViews()
                }
            })
        }
    }

    override fun dismiss() {
        // Only a dialog that is showing gets dismissed and has its disabled hint reset, so the
        // next show starts without it.
        if (isShowing) {
            super.dismiss()
            hideDisabledViews()
        }
    }

    private fun startCountdown() {
        // 所有item进行渐隐动画
        for (i in 0 until findViewById<RecyclerView>(R.id.live_emoji_list).childCount) {
            val holder = findViewById<RecyclerView>(R.id.live_emoji_list).getChildViewHolder(findViewById<RecyclerView>(R.id.live_emoji_list).getChildAt(i))
            if (holder is EmojiAdapter.EmojiViewHolder) {
                holder.fadeOutItem()
            }
        }

        // 开始倒计时动画
        ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 2000L
            addUpdateListener {
                val percent = it.animatedValue as Float
                setEmojiProgress(percent.toInt())
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    completeEmojiAnimation()
                }
            })
        }.start()

        // The mask stays visible until completeEmojiAnimation hides it when the countdown ends.
        findViewById<View>(R.id.live_emoji_mask).also {
            ViewVisibility.show(it)
        }
    }

    /**
     * Called on each animation frame with a value from 0 to 100; the final frame passes exactly
     * 100, which hides every bar.
     */
    private fun setEmojiProgress(percent: Int) {
        // 更新所有item的进度
        for (i in 0 until findViewById<RecyclerView>(R.id.live_emoji_list).childCount) {
            val holder = findViewById<RecyclerView>(R.id.live_emoji_list).getChildViewHolder(findViewById<RecyclerView>(R.id.live_emoji_list).getChildAt(i))
            if (holder is EmojiAdapter.EmojiViewHolder) {
                holder.setItemProgress(percent)
            }
        }
    }

    private fun completeEmojiAnimation() {
        // 所有item进行渐显动画
        for (i in 0 until findViewById<RecyclerView>(R.id.live_emoji_list).childCount) {
            val holder = findViewById<RecyclerView>(R.id.live_emoji_list).getChildViewHolder(findViewById<RecyclerView>(R.id.live_emoji_list).getChildAt(i))
            if (holder is EmojiAdapter.EmojiViewHolder) {
                holder.fadeInItem()
            }
        }

        findViewById<View>(R.id.live_emoji_mask).also {
            ViewVisibility.hide(it)
        }
    }

    /**
     * Called from dismiss and from the end of the disabled animation; stopping the Lottie view
     * keeps it from playing while hidden.
     */
    private fun hideDisabledViews() {
        findViewById<TextView>(R.id.live_emoji_disable_text).also {
            ViewVisibility.hide(it)
        }
        findViewById<RecycleLottieView>(R.id.live_emoji_disable_anim).also {
            ViewVisibility.hide(it)
            it.stop()
        }
    }

    private fun showDisabledViews() {
        // Both views are made visible before play, so the animation is seen from its first frame.
        findViewById<RecycleLottieView>(R.id.live_emoji_disable_anim).also {
            ViewVisibility.show(it)
        }
        findViewById<TextView>(R.id.live_emoji_disable_text).also {
            ViewVisibility.show(it)
        }
        findViewById<RecycleLottieView>(R.id.live_emoji_disable_anim).also {
            it.play()
        }

        // The text grows from half to full size over 450 ms; the curve's second control point lies
        // above 1, so the scale overshoots slightly before it settles.
        AnimUtils.animate {
            group {
                step {
                    targets(listOf(findViewById<TextView>(R.id.live_emoji_disable_text)))
                    scaleValues(0.5f, 1.0f)
                    duration = 450L
                    interpolator = PathInterpolatorCompat.create(0.2f, 1.23f, 0.25f, 1f)
                }
                step {
                    targets(listOf(findViewById<TextView>(R.id.live_emoji_disable_text)))
                    alphaValues()
                    duration = 100L
                    interpolator = LinearInterpolator()
                }
            }
        }.start()
    }

    inner class EmojiAdapter(context: Context?) : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Shared by every holder: 1 makes onBindViewHolder draw items at half opacity, and 0 draws
         * them opaque.
         */
        private var mode = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            return EmojiViewHolder(inflater.inflate(R.layout.live_item_emoji, null))
        }

        override fun getItemCount(): Int {
            return emojiList.size
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val item = emojiList[position]
            // A fixed suffix is appended to the icon URL; a null icon or URL leaves the text
            // "null" in front of the suffix.
            val url =  Uri.parse("${item.icon?.url}~noop.image")
            // With no count left, a zero-saturation matrix draws the icon in greyscale, and the
            // label uses the color with 40 percent alpha.
            if ((LiveRoomManager.getRoom()?.count ?: 0) <= 0) {
                val cm = ColorMatrix()
                                        cm.setSaturation(0f)
                                        val matrixColorFilter = ColorMatrixColorFilter(cm)
                                        holder.icon.colorFilter = matrixColorFilter
                holder.text.setTextColor(holder.itemView.resources.getColor(R.color.c_193b80_alpha_40))
            } else {
                holder.text.setTextColor(holder.itemView.resources.getColor(R.color.c_193b80))
            }
            val request = ImageRequestBuilder.newBuilderWithSource(url)
                    .build()
            // Passing the previous controller lets Fresco reuse it for recycled holders, and
            // animated images start playing on their own.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(holder.icon.controller)
                    .build()
            holder.icon.controller = controller
            holder.text.text = item.text

            // Both branches keep the icon enabled; only the opacity depends on mode.
            if (mode == 1) {
                holder.icon.alpha = 0.5f
                holder.text.alpha = 0.5f
                holder.icon.isEnabled = true
            } else {
                holder.icon.alpha = 1f
                holder.text.alpha = 1f
                holder.icon.isEnabled = true
            }
        }

        inner class EmojiViewHolder(root: View) : RecyclerView.ViewHolder(root) {
            var icon: SimpleDraweeView = root.findViewById<View>(R.id.live_item_emoji_icon) as SimpleDraweeView
                private set
            var text: TextView = root.findViewById<View>(R.id.live_item_emoji_text) as TextView
                private set
            private var progress: ProgressBar = root.findViewById<View>(R.id.live_item_emoji_progress) as ProgressBar

            init {
                icon.setOnClickListener(ViewClickUtils.createClickListener {
                    // The count is checked at tap time, so a count that ran out after binding
                    // shows the disabled hint instead of sending the item.
                    if ((LiveRoomManager.getRoom()?.count ?: 0) <= 0) {
                        showDisabledViews()
                    } else {
                        mode = 1

                        // The count becomes clickCount plus one, for example 4 when clickCount is
                        // 3; with no room or no clickCount it is left unchanged.
                        LiveRoomManager.getRoom()?.clickCount?.let { n ->
                            LiveRoomManager.getRoom()?.count = n + 1
                        }

                        // The listener gets an entry of emojiList; if no listener was set, nothing
                        // is delivered, but the countdown below still starts.
                        onClick?.invoke(emojiList[f()])

                        startCountdown()

                        // The header is refreshed after the count changes, so it shows the new
                        // value.
                        findViewById<TextView>(R.id.live_emoji_layout_count).apply {
                            text = "${LiveRoomManager.getRoom()?.count}"
                        }
                    }
                })
            }

            /**
             * Disabling the icon blocks further taps until fadeInItem enables it again.
             */
            fun fadeOutItem() {
                AnimUtils.animate {
                    step {
                        targets(listOf(icon, text))
                        alphaValues()
                        duration = 100L
                        interpolator = LinearInterpolator()
                    }
                }.start()

                icon.isEnabled = false
            }

            /**
             * mode is back to 0 before this method returns, so any rebinding afterwards draws the
             * items opaque.
             */
            fun fadeInItem() {
                mode = 1
                AnimUtils.animate {
                    step {
                        targets(listOf(icon, text))
                        alphaValues()
                        duration = 100L
                        interpolator = LinearInterpolator()
                    }
                }.start()

                icon.isEnabled = true

                mode = 0

                // Rebinding happens only when the count has run out, so every item is redrawn in
                // grey with the faded label color.
                if ((LiveRoomManager.getRoom()?.count ?: 0) <= 0) {
                    this@EmojiAdapter.notifyDataSetChanged()
                }
            }

            /**
             * Exactly 100 hides the bar; any other value shows it with that progress.
             */
            fun setItemProgress(percent: Int) {
                if (percent == 100) {
                    ViewVisibility.hide(progress)
                } else {
                    ViewVisibility.show(progress)
                    progress.progress = percent
                }
            }
        }
    }
}
