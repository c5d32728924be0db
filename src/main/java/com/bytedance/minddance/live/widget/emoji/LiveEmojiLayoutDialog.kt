/*
 * Shows a bottom-anchored dialog with a horizontal row of emoji taken from LiveManager's emoji
 * count, and lets the user send one. onCreate sets up the window, marks contentReady and calls
 * bindViews, which refills the shared emojis list and installs a fresh EmojiAdapter. Tapping an
 * item either shows the disabled state (when no count is left) or increments usedCount, calls
 * clickListener and starts a two-second countdown. During the countdown a ValueAnimator drives
 * each visible holder's progress bar and a mask covers the list; finishCountdown re-enables the
 * items and removes the mask.
 */
package com.bytedance.minddance.live.widget.emoji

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
import com.bytedance.minddance.android.common.ext.goneView
import com.bytedance.minddance.android.common.ext.hideView
import com.bytedance.minddance.android.common.ext.showView
import com.bytedance.minddance.android.resource.AppResources
import com.bytedance.minddance.android.service.live.model.EmojiEvent
import com.bytedance.minddance.android.ui.R
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.live.manager.LiveManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.wire.internal.Internal

/**
 * activity is kept as the context for the list's LinearLayoutManager; the dialog theme comes from
 * AppResources.
 */
class LiveEmojiLayoutDialog(private val activity: FragmentActivity) :
    BaseDialog(activity, AppResources.Style.Dialog_Base_Theme) {
    
    /**
     * Shared by the dialog and the inner adapter: bindViews clears and refills it, and the adapter
     * and the click handler index into it by position.
     */
    val emojis: MutableList<EmojiEvent> = Internal.newMutableList()
    /**
     * Becomes true only once onCreate has set the content view, so showWithListener calls
     * bindViews only when findViewById can resolve the layout.
     */
    private var contentReady = false
    /**
     * Settable only through showWithListener; while it is null, a tap still uses up count and runs
     * the countdown, but no caller is told which emoji was chosen.
     */
    var clickListener: ((EmojiEvent) -> Unit)? = null
        private set
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.live_view_emoji_layout)
        // Full width and content height, pinned to the bottom, with the bottom-up window
        // animation.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.window?.setGravity(Gravity.BOTTOM)
        this.window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This assigns the whole flags value instead of OR-ing one flag in, so any flags
            // already set in these attributes are replaced.
            this.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
        }
        this.window?.setDimAmount(0f) // 去除阴影
        contentReady = true
        bindViews()
    }
    
    /**
     * The listener is stored before show(). On the first show, Dialog.show() runs onCreate, which
     * binds once, and then the contentReady branch binds a second time; on later shows only this
     * branch rebinds, picking up fresh data from LiveManager.
     */
    fun showWithListener(onClick: (EmojiEvent) -> Unit) {
        this.clickListener = onClick
        show()
        if (contentReady) {
            bindViews()
        }
    }
    
    /**
     * After the window is shown, the no-limits flag is cleared and the decor flag is applied
     * again. A missing emoji count is treated as 0, so a null count or a count of 0 or less shows
     * the disabled state right away.
     */
    override fun show() {
        super.show()
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
        }
        
        if ((LiveManager.getEmojiCount()?.count ?: 0) <= 0) {
            showDisabledState()
        }
    }
    
    /**
     * Runs on every bind. Each call creates a new EmojiAdapter, whose mode starts at 0, and adds
     * one more end listener to the disabled-state Lottie view.
     */
    private fun bindViews() {
        val close = findViewById<ImageView>(AppResources.ViewIds.live_emoji_layout_close)
        close.setOnClickListener(ClickUtils.throttleClick {
            dismiss()
        })
        
        // Clearing first keeps repeated binds from duplicating entries; if the count or its emojis
        // list is null, the list stays empty and the adapter shows no items.
        emojis.clear()
        LiveManager.getEmojiCount()?.emojis?.let { emojis.addAll(it) }
        
        val closeText = findViewById<TextView>(AppResources.ViewIds.live_emoji_layout_count)
        // Shows the remaining count straight from LiveManager; the item click handler refreshes
        // this same view after each use.
        closeText.text = LiveManager.getEmojiCount()?.count.toString()
        
        var emojiList = findViewById<RecyclerView>(AppResources.ViewIds.live_emoji_list)
        emojiList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        emojiList = findViewById(AppResources.ViewIds.live_emoji_list)
        emojiList.adapter = EmojiAdapter(context)
        val disableAnim = findViewById<RecycleLottieView>(AppResources.ViewIds.live_emoji_disable_anim)
        // When the disabled Lottie finishes playing, the disabled animation and text are hidden
        // again.
        disableAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                hideDisabledState()
            }
        })
    }
    
    /**
     * Guarded by isShowing so that a second dismiss does nothing; on a real dismiss the disabled
     * text and Lottie are also hidden and stopped.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
            hideDisabledState()
        }
    }
    
    /**
     * Visible holders fade and get their icon disabled first, then the animator runs from 0 to 100
     * over 2000 ms and the mask is shown. Only currently attached children are reached; items
     * bound later take their look from the adapter's mode in onBindViewHolder.
     */
    private fun startCountdown() {
        val emojiList = findViewById<RecyclerView>(AppResources.ViewIds.live_emoji_list)
        for (i in 0 until emojiList.childCount) {
            val childHolder = emojiList.getChildViewHolder(emojiList.getChildAt(i))
            if (childHolder is EmojiAdapter.EmojiViewHolder) {
                childHolder.fadeOutAndDisable()
            }
        }
        
        val animation = ValueAnimator.ofFloat(0f, 100f)
        animation.duration = 2000L
        // The animator uses the default accelerate-decelerate interpolator, so at 1000 ms the
        // value is 50. toInt truncates, so 99.7 becomes 99, and only the final value 100 hides the
        // bar.
        animation.addUpdateListener {
            val progress = it.animatedValue as Float
            setCountdownProgress(progress.toInt())
        }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                finishCountdown()
            }
        })
        animation.start()
        
        val mask = findViewById<View>(AppResources.ViewIds.live_emoji_mask)
        mask.showView()
    }
    
    /**
     * Pushes one progress value to every attached EmojiViewHolder.
     */
    private fun setCountdownProgress(progress: Int) {
        val emojiList = findViewById<RecyclerView>(AppResources.ViewIds.live_emoji_list)
        for (i in 0 until emojiList.childCount) {
            val childHolder = emojiList.getChildViewHolder(emojiList.getChildAt(i))
            if (childHolder is EmojiAdapter.EmojiViewHolder) {
                childHolder.updateProgress(progress)
            }
        }
    }
    
    /**
     * Called from the animator's end callback. It restores each attached holder and removes the
     * mask that startCountdown showed.
     */
    private fun finishCountdown() {
        val emojiList = findViewById<RecyclerView>(AppResources.ViewIds.live_emoji_list)
        for (i in 0 until emojiList.childCount) {
            val childHolder = emojiList.getChildViewHolder(emojiList.getChildAt(i))
            if (childHolder is EmojiAdapter.EmojiViewHolder) {
                childHolder.fadeInAndEnable()
            }
        }
        
        val mask = findViewById<View>(AppResources.ViewIds.live_emoji_mask)
        mask.goneView()
    }
    
    /**
     * Hides the text and animation and stops the Lottie. It is reached from dismiss, from the
     * Lottie end listener and through that listener.
     */
    private fun hideDisabledState() {
        val text = findViewById<TextView>(AppResources.ViewIds.live_emoji_disable_text)
        text.hideView()
        val disable = findViewById<RecycleLottieView>(AppResources.ViewIds.live_emoji_disable_anim)
        disable.hideView()
        disable.stop()
    }
    
    /**
     * The Lottie animation and text are shown and the Lottie starts playing. The text then gets an
     * entry animation.
     */
    private fun showDisabledState() {
        val disable = findViewById<RecycleLottieView>(AppResources.ViewIds.live_emoji_disable_anim)
        disable.showView()
        val text = findViewById<TextView>(AppResources.ViewIds.live_emoji_disable_text)
        text.showView()
        disable.play()
        
        AnimationRunner.create {
            // Scales the text from 0.5 to 1 over 450 ms. The bezier curve's second value, 1.23, is
            // above 1, so the scale overshoots before it settles.
            step {
                config {
                    targets(listOf(findViewById<TextView>(AppResources.ViewIds.live_emoji_disable_text)))
                    scale(floatArrayOf(0.5f, 1f))
                    duration = 450
                    interpolator = PathInterpolatorCompat.create(0.2f, 1.23f, 0.25f, 1f)
                }
                config {
                    targets(listOf(findViewById<TextView>(AppResources.ViewIds.live_emoji_disable_text)))
                    alpha(floatArrayOf())
                    duration = 100
                    interpolator = LinearInterpolator()
                }
            }
        }.start()
    }
    
    /**
     * Inner to the dialog, so it reads the dialog's emojis list and LiveManager's count directly,
     * and it can call the dialog's methods.
     */
    inner class EmojiAdapter(context: Context?) : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
        
        private val inflater = LayoutInflater.from(context)
        private var mode = 0 // 1: 倒计时中, 0: 正常
        
        fun setMode(this_mode: Int) {
            mode = this_mode
        }
        
        override fun getItemCount(): Int {
            return emojis.size
        }
        
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): EmojiViewHolder {
            // Inflating with a null parent drops the layout params of the item's XML root.
            val child = inflater.inflate(AppResources.LayoutIds.live_item_emoji, null)
            return EmojiViewHolder(child)
        }
        
        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val emoji = emojis[position]
            // A fixed suffix is appended to the image URL before it is handed to Fresco.
            val uri = Uri.parse("${emoji.image?.url}~noop.image")
            
            // 根据剩余数量置灰Emoji
            if ((LiveManager.getEmojiCount()?.count ?: 0) <= 0) {
                val matrix = ColorMatrix()
                //设置饱和度 0为灰色,1为原图
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                holder.getIcon().colorFilter = filter
                holder.getText().setTextColor(holder.itemView.resources.getColor(AppResources.Color.c_193b80_alpha_40))
            } else {
                holder.getText().setTextColor(holder.itemView.resources.getColor(AppResources.Color.c_193b80))
            }
            
            var request = ImageRequestBuilder.newBuilderWithSource(uri).build()
            var controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(holder.getIcon().controller)
                .build()
            holder.getIcon().controller = controller
            holder.getText().text = emoji.text
        
            // Items bound while mode is 1, during a countdown, are drawn at half alpha.
            if (mode == 1) {
                holder.getIcon().alpha = 0.5f
                holder.getText().alpha = 0.5f
                holder.getIcon().isEnabled = true
            } else {
                holder.getIcon().alpha = 1f
                holder.getText().alpha = 1f
                holder.getIcon().isEnabled = true
            }
        }
        
        /**
         * Holds the icon, label and countdown progress bar of one item; the dialog drives it
         * during the countdown through fadeOutAndDisable, updateProgress and fadeInAndEnable.
         */
        inner class EmojiViewHolder(root: View) : RecyclerView.ViewHolder(root) {
            
            private val icon: SimpleDraweeView = root.findViewById(AppResources.ViewIds.live_item_emoji_icon)
            fun getIcon(): SimpleDraweeView = icon
            private val text: TextView = root.findViewById(AppResources.ViewIds.live_item_emoji_text)
            fun getText(): TextView = text
            private val progress: ProgressBar = root.findViewById(AppResources.ViewIds.live_item_emoji_progress)
            
            init {
                // The click is throttled. With no count left it only shows the disabled state;
                // otherwise it sets mode to 1, bumps usedCount, notifies the listener, starts the
                // countdown and refreshes the count text.
                icon.setOnClickListener(ClickUtils.throttleClick {
                    if ((LiveManager.getEmojiCount()?.count ?: 0) <= 0) {
                        showDisabledState()
                    } else {
                        this@EmojiAdapter.setMode(1)
                        // usedCount is incremented only when both the count object and usedCount
                        // are non-null.
                        LiveManager.getEmojiCount()?.usedCount?.let { used ->
                            LiveManager.getEmojiCount()?.usedCount = used + 1
                        }
                        clickListener?.invoke(emojis[this@EmojiViewHolder.adapterPosition])
                        startCountdown()
                        
                        findViewById<TextView>(AppResources.ViewIds.live_emoji_layout_count).text = LiveManager.getEmojiCount()?.count.toString()
                    }
                })
            }
            
            /**
             * Starts a 100 ms alpha animation on the icon and label, and disables the icon right
             * away so it ignores taps during the countdown.
             */
            fun fadeOutAndDisable() {
                AnimationRunner.create {
                    config {
                        targets(listOf(icon, text))
                        alpha(floatArrayOf())
                        duration = 100
                        interpolator = LinearInterpolator()
                    }
                }.start()
                icon.isEnabled = false
            }
            
            /**
             * Plays the alpha animation, re-enables the icon and leaves mode at 0. If the count
             * has reached 0 or less, a full rebind grays out every item.
             */
            fun fadeInAndEnable() {
                this@EmojiAdapter.setMode(1)
                AnimationRunner.create {
                    config {
                        targets(listOf(icon, text))
                        alpha(floatArrayOf())
                        duration = 100
                        interpolator = LinearInterpolator()
                    }
                }.start()
                icon.isEnabled = true
                this@EmojiAdapter.setMode(0)
                if ((LiveManager.getEmojiCount()?.count ?: 0) <= 0) {
                    this@EmojiAdapter.notifyDataSetChanged()
                }
            }
            
            /**
             * A value of 100 hides the bar; any other value shows the bar and sets its position.
             */
            fun updateProgress(progress: Int) {
                if (progress == 100) {
                    this@EmojiViewHolder.progress.goneView()
                } else {
                    this@EmojiViewHolder.progress.showView()
                    this@EmojiViewHolder.progress.progress = progress
                }
            }
        }
    
    }
}
