/*
 * Shows a horizontal strip of emoticons that slides in over a live room and lets the user send a
 * limited number of them. show() copies the emoticons from the shared LiveRoomState room into
 * emojis and refreshes the list and the remaining count, and dismiss() slides the panel out and
 * reports back. Each tap takes one from the shared remaining counter, forwards the emoticon to
 * onEmojiClick and plays a reveal animation on every visible item. Once the counter reaches zero,
 * items are rebound in gray, and further taps do nothing.
 */
package com.bytedance.minddance.android.live.home.widget.emoji

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.er.logic.proto.Pb_Service.Emoticons
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.AnimUtils
import com.bytedance.minddance.android.ui.util.createDebouncedClick
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.squareup.wire.internal.newMutableList

class LiveEmojiListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by each show() call; invoked with the tapped emoticon only after the shared remaining
     * count has been decremented.
     */
    var onEmojiClick: ((Emoticons) -> Unit)? = null
    /**
     * Set by each show() call; invoked once the slide-out animation in dismiss() has finished.
     */
    var onEmojiDismiss: (() -> Unit)? = null
    /**
     * Snapshot of the room's emoticons, rebuilt on every show(); the adapter reads positions from
     * it directly.
     */
    val emojis: MutableList<Emoticons> = newMutableList<Emoticons>()

    // Grayscale filter applied to the emojis once none are left
    var COLORMATRIX_HUAJIU = floatArrayOf(
        0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
        0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
        0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )

    private fun initView() {
        View.inflate(context, R.layout.er_live_view_emoji_layout, this)

        // The close button and the container background both dismiss the panel; the clicks are
        // debounced so a double tap does not start two slide-outs.
        findViewById<ImageView>(R.id.live_emoji_layout_close).setOnClickListener(createDebouncedClick {
            dismiss()
        })

        findViewById<ConstraintLayout>(R.id.live_emoji_container).setOnClickListener(createDebouncedClick {
            dismiss()
        })

        findViewById<RecyclerView>(R.id.live_emoji_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = EmojiAdapter(context)
        }

        findViewById<RecyclerView>(R.id.live_emoji_list).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The shadow fades in over the first 10dp of scrolling
                private val threshold = (AppConfigDelegate.getContext().resources.displayMetrics.density * 10 + 0.5f).toInt()

                // Uses the list's absolute scroll offset rather than dx, so the shadow alpha
                // follows the scroll position. With density 3 the threshold is 30px, so an offset
                // of 15px gives alpha 0.5 and 45px is clamped to 1.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val x = this@LiveEmojiListLayout.findViewById<RecyclerView>(R.id.live_emoji_list).computeHorizontalScrollOffset()

                    var alpha = Math.abs(x) * 1.0f / threshold

                    alpha = alpha.coerceAtMost(1f).coerceAtLeast(0f)

                    LogDelegator.d("LiveEmojiListLayout", "onScrolled() called with:  x = [$x], alpha:$alpha $threshold")

                    this@LiveEmojiListLayout.findViewById<View>(R.id.live_emoji_list_shadow).setAlpha(alpha)
                }
            })

        }
    }

    /**
     * A missing room counts as zero remaining, which grays the items and blocks taps.
     */
    private fun getEmotionRemaining(): Int {
        return LiveRoomState.contentRoomErRoom?.remaining ?: 0
    }

    /**
     * Callbacks are replaced before the data reload, so a tap on the refreshed list reaches the
     * new onClick; with no room or no emoticons the list is left empty.
     */
    fun show(onClick: (Emoticons) -> Unit, onDismiss: () -> Unit) {
        AnimUtils.slideIn(this)
        this.onEmojiClick = onClick
        this.onEmojiDismiss = onDismiss

        emojis.clear()

        LiveRoomState.contentRoomErRoom?.let {
            it.emoticons?.let { emoticons ->
                emojis.addAll(emoticons)
            }
        }


        findViewById<RecyclerView>(R.id.live_emoji_list).adapter?.notifyDataSetChanged()

        findViewById<TextView>(R.id.live_emoji_layout_count).setText(getEmotionRemaining().toString())
    }

    fun dismiss() {
        // Visibility changes and the dismiss callback fire only after the slide-out ends, not when
        // dismiss() is called.
        AnimUtils.slideOut(this) {
            visibility = View.GONE
            onEmojiDismiss?.invoke()
        }
    }

    inner class EmojiAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHolder(holder as ViewHolder, position)
        }

        override fun getItemCount(): Int {
            return if (emojis == null) 0 else emojis.size
        }

        fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(inflater.inflate(R.layout.er_live_item_emoji, null))

            return holder
        }

        /**
         * Recycled holders may still hold an unfinished reveal, so text alpha and the mask are
         * reset here at the end.
         */
        fun bindHolder(holder: ViewHolder, position: Int) {
            val emoji = emojis[position]

            // Zero or fewer remaining applies the gray filter and the faded text color; this is
            // how items turn gray after the last send.
            if (getEmotionRemaining() <= 0) {
                val colorMatrix = ColorMatrix(COLORMATRIX_HUAJIU)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)

                holder.image.colorFilter = colorFilter

                holder.text.setTextColor(holder.itemView.resources.getColor(R.color.c_193b80_alpha_40))
            } else {
                holder.text.setTextColor(holder.itemView.resources.getColor(R.color.c_193b80))
            }

            // The image address is built from the emoticon key with a gif suffix; a null result
            // from getImgRealUrl becomes an empty Uri.
            val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ErUiHelperDelegate.getImgRealUrl(emoji.key + "~noop.gif") ?: ""))

            // Autoplay is off, so the gif is not animated on bind; passing the old controller lets
            // Fresco reuse it for recycled holders.
            val gifController = Fresco.newDraweeControllerBuilder().setImageRequest(builder.build()).setAutoPlayAnimations(false).setOldController(holder.image.controller).build()


            holder.image.setController(gifController as DraweeController)

            holder.text.setText(emoji.name)
            holder.text.alpha = 1f
            holder.mask.hideGone()
        }

        inner class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
            val image = itemView.findViewById<SmartImageView>(R.id.live_item_emoji_icon)
            val text = itemView.findViewById<TextView>(R.id.live_item_emoji_text)
            val mask = itemView.findViewById<View>(R.id.live_item_emoji_mask)
            val maskIcon = itemView.findViewById<View>(R.id.live_item_emoji_mask_iv)

            init {
                image.setOnClickListener(createDebouncedClick {
                    // A visible mask means a reveal is still running, so taps are ignored until it
                    // ends.
                    if (mask.isVisible()) {
                        return@createDebouncedClick
                    }

                    // Example: with remaining 1 a tap sets it to 0, sends the emoticon, shows 0
                    // and starts the reveal on every visible item; when each reveal ends, the list
                    // is rebound in gray.
                    if (getEmotionRemaining() > 0) {
                        LiveRoomState.contentRoomErRoom?.let {
                            it.remaining = it.remaining - 1
                        }
                        onEmojiClick?.invoke(emojis[adapterPosition])

                        findViewById<TextView>(R.id.live_emoji_layout_count).setText(getEmotionRemaining().toString())

                        this@LiveEmojiListLayout.refreshEmojiHolders()
                    }

                })
            }

            /**
             * Shows the mask and sweeps its icon over the emoji for 2s. The mask is hidden again
             * at the end, and the whole list is rebound if nothing remains.
             */
            fun playRevealAnimation() {
                mask.setVisible()

                val maskHeight: Int
                // Before the icon has been laid out its height is 0, so a 14dp fallback is used,
                // converted to px with rounding.
                if (maskIcon.height > 3) {
                    maskHeight = maskIcon.height
                } else {
                    maskHeight = (AppConfigDelegate.getContext().resources.displayMetrics.density * 14 + 0.5f).toInt()
                }

                // The icon starts collapsed at the top, so the animation always begins from the
                // same state even if a previous one was cut off.
                val lp = maskIcon.layoutParams as MarginLayoutParams
                lp.height = 0
                lp.topMargin = 0
                maskIcon.layoutParams = lp

                text.alpha = 0.5f

                // The range covers growing to full icon height plus moving down past the image.
                // Example: maskHeight 42 and image height 120 give 0 to 162; value 30 sets height
                // 30, and value 100 sets topMargin 58.
                val animator = ObjectAnimator.ofInt(0, image.height + maskHeight).apply {
                    duration = 2000L
                }

                // Grow the mask icon to full height first, then slide it down past the emoji
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val value = animation.animatedValue as Int

                        val lp = maskIcon.layoutParams as MarginLayoutParams

                        if (value <= maskHeight) {
                            lp.height = value
                        } else {
                            lp.topMargin = value - maskHeight
                        }

                        maskIcon.layoutParams = lp
                    }
                })

                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        mask.hideGone()
                        // Rebinding only when none remain applies the gray state to all items at
                        // once after the last send.
                        if (getEmotionRemaining() <= 0) {
                            this@EmojiAdapter.notifyDataSetChanged()
                        }

                        text.alpha = 1f
                    }
                })

                // Cubic Bézier easing, so the sweep starts quickly and slows toward the end.
                animator.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)
                animator.start()
            }
        }
    }


    /**
     * Only the attached child views are visited, so off-screen items get no reveal; they are
     * rebound through bindHolder when they scroll in.
     */
    private fun refreshEmojiHolders() {
        for (i in 0 until findViewById<RecyclerView>(R.id.live_emoji_list).childCount) {
            val holder = findViewById<RecyclerView>(R.id.live_emoji_list).getChildViewHolder(findViewById<RecyclerView>(R.id.live_emoji_list).getChildAt(i))

            if (holder is EmojiAdapter.ViewHolder) {
                holder.playRevealAnimation()
            }
        }
    }

    /**
     * Placed after the property declarations, so emojis, the color matrix and the callbacks are
     * initialized before the views and listeners are created.
     */
    init {
        initView()
    }
}
