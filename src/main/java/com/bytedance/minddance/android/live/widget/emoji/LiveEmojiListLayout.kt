/*
 * Shows a horizontal overlay of classroom emoticons, lets the user send one while the session's
 * remaining count is above zero, and lowers that count locally on each send. show() loads the list
 * from LiveSessionStore, stores the click and dismiss callbacks, and writes the counter. A tap on
 * an icon decrements the store's remaining value, calls onEmojiClick, updates the counter and
 * plays a two-second reveal on every visible item, and taps are ignored while that reveal's mask
 * is showing. Items are grayed when remaining is zero or less, and dismiss() animates out, hides
 * the view and calls onEmojiDismiss. The methods and listeners first call PatchProxy.proxy and
 * skip their own body when it reports isSupported.
 */
package com.bytedance.minddance.android.live.widget.emoji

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.er.logic.proto.Pb_Service.Emoticons
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.common.image.CommonHelper
import com.bytedance.minddance.android.common.utils.CollectionUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.utils.LiveViewHelper
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.config.AppConfigDelegator
import com.squareup.wire.internal.Internal

import kotlinx.android.synthetic.main.er_live_view_emoji_layout.view.*

class LiveEmojiListLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyle) {
    // The static changeQuickRedirect is passed to the PatchProxy.proxy calls made with the layout
    // as receiver; the nested adapter, holder and listener objects declare their own field, which
    // shadows this one inside them.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Backing data for EmojiAdapter; adapter positions index straight into it, and show() clears
    // and refills it before notifying the adapter.
    val emojis: MutableList<Emoticons> = Internal.newMutableList()
    // Replaced on each show(); invoked with the emoticon at the tapped holder's adapter position,
    // after the store's remaining count has been decremented.
    var onEmojiClick: ((Emoticons) -> Unit)? = null
    // Invoked only from dismiss(), after the dismiss animation's end callback has set the view to
    // GONE.
    var onEmojiDismiss: (() -> Unit)? = null

    // 表情次数用完时图标使用的灰度矩阵
    var COLORMATRIX_HUAJIU: FloatArray =
        floatArrayOf(
            0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
            0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
            0.26791406f, 0.8993359f, 0.09056249f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
        set(colorMatrix) {
            // The new matrix is stored only when the proxy does not handle the call;
            // onBindViewHolder reads this field on every bind, so a change shows up on items bound
            // afterwards.
            if (PatchProxy.proxy(
                    arrayOf<Any>(colorMatrix),
                    this,
                    changeQuickRedirect,
                    false,
                    4786
                ).isSupported
            ) {
                return
            }
            field = colorMatrix
        }

    // Recomputed on every read, never cached; with no classroom detail it yields 0, which the
    // adapter and the click handler treat as exhausted, so icons gray out and taps do nothing.
    private val emotionRemaining: Int
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                4784
            )
            return if (result.isSupported) result.result as Int
            else LiveSessionStore.getClassRoomDetail()?.remaining ?: 0
        }

    // Runs at construction so the inflated child views, the adapter and the listeners exist before
    // show() or dismiss() can touch them.
    init {
        initView()
    }


    // Inflates the layout into this view, wires both the close button and the outer container to
    // dismiss(), and sets up the horizontal list with its adapter and a scroll listener for the
    // edge shadow.
    private fun initView() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                4782
            ).isSupported
        ) {
            View.inflate(context, R.layout.er_live_view_emoji_layout, this)
            live_emoji_layout_close.setOnClickListener(ViewClickUtils.createClickListener {
                if (!PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        4804
                    ).isSupported
                ) {
                    dismiss()
                }
            })
            live_emoji_container.setOnClickListener(
                ViewClickUtils.createClickListener {
                    if (!PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false,
                            4805
                        ).isSupported
                    ) {
                        dismiss()
                    }
                }
            )
            live_emoji_list.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            live_emoji_list.adapter =
                EmojiAdapter(
                    context
                )
            live_emoji_list.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                /**
                 * 10dp 转换成的像素值
                 */
                private var fadeDistancePx = (10 * AppConfigDelegator.getContext().resources.displayMetrics.density +
                        0.5f).toInt()

                // Shadow alpha is the list's total horizontal scroll offset divided by the 10dp
                // fade distance, clamped to 0..1; with density 3 the distance is (30 +
                // 0.5).toInt() = 30px, so offset 15 gives alpha 0.5 and offset 45 or more gives 1,
                // while offset 0 leaves the shadow invisible.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!PatchProxy.proxy(
                            arrayOf(
                                recyclerView,
                                Integer.valueOf(dx),
                                Integer.valueOf(dy)
                            ), this, changeQuickRedirect, false, 4806
                        ).isSupported
                    ) {
                        // Uses the accumulated offset rather than dx, so the alpha depends only on
                        // the scroll position and not on the speed or direction of the last event.
                        val computeHorizontalScrollOffset =
                            live_emoji_list.computeHorizontalScrollOffset()
                        val shadowAlpha = (Math.abs(
                            computeHorizontalScrollOffset) * 1.0f / fadeDistancePx).coerceAtMost(
                            1f
                        ).coerceAtLeast(0f)
                        Logger.log(
                            "LiveEmojiListLayout",
                            "onScrolled() called with:  x = [$computeHorizontalScrollOffset], alpha:$shadowAlpha $fadeDistancePx"
                        )
                        live_emoji_list_shadow.alpha =
                            shadowAlpha
                    }
                }
            })
        }
    }

    // The view stays visible until LiveViewHelper finishes the dismiss animation; only its end
    // callback hides the layout and notifies the caller.
    fun dismiss() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                4785
            ).isSupported
        ) {
            LiveViewHelper.animateDismiss(this) {
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        4803
                  ).isSupported
                ) {
                    visibility = View.GONE
                    onEmojiDismiss?.invoke()
                }
            }
        }
    }

    // Starts the show animation first, then swaps in the callbacks and reloads emoticons from the
    // store, using an empty list when there is no classroom detail. notifyDataSetChanged rebinds
    // every item, so the gray state follows the current remaining count.
    fun show(onClick: (Emoticons) -> Unit, onDismiss: () -> Unit) {
        if (!PatchProxy.proxy(
                arrayOf(onClick, onDismiss),
                this,
                changeQuickRedirect,
                false,
                4783
            ).isSupported
        ) {
            LiveViewHelper.animateShow(this)
            onEmojiClick = onClick
            onEmojiDismiss = onDismiss
            emojis.clear()
            emojis.addAll(LiveSessionStore.getClassRoomDetail()?.emoticons ?: emptyList())
            live_emoji_list.adapter?.notifyDataSetChanged()
            // The counter shows the same remaining value that decides graying, so it reads 0 when
            // the classroom detail is missing.
            live_emoji_layout_count.text =
                emotionRemaining.toString()
        }
    }

    // Walks only the currently attached child views, so items scrolled off screen get no reveal
    // animation; views whose holder is not an EmojiAdapter.ViewHolder are skipped by the safe
    // cast.
    private fun refreshVisibleHolders() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                4787
        ).isSupported
        ) {
            for (i in 0 until live_emoji_list.childCount) {
                (live_emoji_list.getChildViewHolder(
                    live_emoji_list.getChildAt(i)
                ) as? EmojiAdapter.ViewHolder)?.playRevealAnimation()
            }
        }
    }

    // Declared inner so it can read the layout's emojis, emotionRemaining and gray matrix, and so
    // its holders can update the counter and call refreshVisibleHolders().
    inner class EmojiAdapter(context: Context?) :
        RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val inflater =
            LayoutInflater.from(context)

        override fun getItemCount(): Int {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                4792
            )
            // Counts the emojis list, which show() refills before notifying the adapter.
            return if (result.isSupported) result.result as Int else emojis.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val result = PatchProxy.proxy(
                arrayOf(
                    parent,
                    Integer.valueOf(viewType)
                ), this, changeQuickRedirect, false, 4793
            )
            // There is a single view type; each created holder inflates its own item view and
            // looks up its child views once in the holder's init.
            return if (result.isSupported) {
                result.result as ViewHolder
            } else ViewHolder(
                inflater.inflate(R.layout.er_live_item_emoji, null)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (!PatchProxy.proxy(
                    arrayOf(
                        holder,
                        Integer.valueOf(position)
                    ), this, changeQuickRedirect, false, 4794
                ).isSupported
            ) {
                val emoticons = emojis[position]
                // Both branches set the icon filter and the text color, so a recycled holder never
                // keeps the previous item's state; for example, with remaining 0 the icon gets the
                // gray filter and the text gets the 40% alpha color, and with remaining 2 the
                // filter is cleared.
                if (emotionRemaining <= 0) {
                    val colorMatrix =
                        ColorMatrix(this@LiveEmojiListLayout.COLORMATRIX_HUAJIU)
                    val colorMatrixColorFilter =
                        ColorMatrixColorFilter(
                            colorMatrix
                        )
                    holder.icon.colorFilter = colorMatrixColorFilter

                    holder.text.setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.c_193b80_alpha_40
                        )
                    )
                } else {
                    holder.icon.clearColorFilter()
                    holder.text.setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.c_193b80
                        )
                    )
                }
                // The image key is the emoticon key plus a fixed suffix; a null result becomes an
                // empty string, and backup URLs are looked up only when that primary URL is
                // non-empty.
                val fetchStaticUrl = CommonHelper.fetchUrl(
                    emoticons.key + "~noop.gif"
                ) ?: ""
                var emptyList: List<String?>? = null
                if (fetchStaticUrl.isNotEmpty()) {
                    emptyList = CollectionUtils.toList(
                        CommonHelper.fetchBackupUrls(
                            emoticons.key + "~noop.gif",
                            fetchStaticUrl
                        )
                    )
                }
                val request: ImageRequestBuilder =
                    ImageRequestBuilder.a(Uri.parse(fetchStaticUrl))
                // The backup list is handed to the request only when it exists and has at least
                // one entry.
                if (emptyList != null && !emptyList.isEmpty()) {
                    request.a(emptyList)
                }
                // The icon's current controller is passed into the builder chain, and the built
                // controller then replaces it on the icon.
                val draweeController =
                    com.facebook.drawee.backends.pipeline.c.a().b(
                        request.p()
                    ).c(false).b(
                        holder.icon.controller
                    ).j()
                holder.icon.controller = draweeController
                holder.text.text = emoticons.name
                // Resets the text alpha and hides the mask on every bind, so a holder rebound
                // after a reveal starts in its normal, tappable state.
                holder.text.alpha = 1f
                holder.mask.gone()
            }
        }

        /**
         * Holds the icon, label and mask views of one item; the mask with its inner icon is the
         * overlay that playRevealAnimation runs and that blocks taps while visible.
         */
        inner class ViewHolder(root: View) :
            RecyclerView.ViewHolder(root) {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            val icon: SimpleDraweeView
            val text: TextView
            val mask: View
            val maskIcon: View
            fun playRevealAnimation() {
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        4799
                    ).isSupported
                ) {
                    // Showing the mask is what makes the click handler ignore this item until
                    // onAnimationEnd hides it again.
                    this.mask.visible()
                    // Target height is maskIcon's laid-out height when it exceeds 3px, else 14dp;
                    // at density 3 the fallback is (42 + 0.5).toInt() = 42px.
                    val measuredHeight =
                        (if (this.maskIcon.height > 3) this.maskIcon.height else null)
                            ?: (14 * AppConfigDelegator.getContext().resources.displayMetrics.density +
                                0.5f).toInt()
                    // Collapses maskIcon to zero height and zero top margin so the animation
                    // always starts from an empty mask, and the label is dimmed to half alpha
                    // meanwhile.
                    val layoutParams = this.maskIcon.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.height = 0
                    layoutParams.topMargin = 0
                    this.maskIcon.layoutParams = layoutParams
                    this.text.alpha = 0.5f
                    // A plain int animation from 0 to measuredHeight plus the icon's height over
                    // 2000 ms; the update listener below turns its value into layout changes.
                    val anim = ObjectAnimator.ofInt(
                        0,
                        measuredHeight + this.icon.height
                    ).setDuration(2000)
                    anim.addUpdateListener(object :
                        ValueAnimator.AnimatorUpdateListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            if (!PatchProxy.proxy(
                                    arrayOf(animator),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    4801
                                ).isSupported
                            ) {
                                val intValue = animator.animatedValue as Int
                                val params =
                                    this@ViewHolder.maskIcon.layoutParams as ViewGroup.MarginLayoutParams
                                // First phase grows the mask icon's height up to measuredHeight,
                                // second phase pushes it down through topMargin. With
                                // measuredHeight 42 and icon height 120 the value runs to 162: at
                                // 30 the height is 30, at 100 the top margin is 58, and at 162 it
                                // is 120.
                                if (intValue <= measuredHeight) {
                                    params.height = intValue
                                } else {
                                    params.topMargin = intValue - measuredHeight
                                }
                                this@ViewHolder.maskIcon.layoutParams = params
                            }
                        }
                    })
                    anim.addListener(object : AnimatorListenerAdapter() {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null
                        // Hides the mask so taps work again and restores the label alpha; if the
                        // count has reached zero, every item is rebound so the gray state is
                        // applied.
                        override fun onAnimationEnd(animator: Animator?) {
                            if (!PatchProxy.proxy(
                                    arrayOf(animator),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    4802
                                ).isSupported
                            ) {
                                super.onAnimationEnd(animator)
                                this@ViewHolder.mask.gone()
                                if (emotionRemaining <= 0) {
                                    this@EmojiAdapter.notifyDataSetChanged()
                                }
                                this@ViewHolder.text.alpha = 1.0f
                            }
                        }
                    })
                    // A cubic Bézier PathInterpolator with these two control points shapes the
                    // progress curve, in place of the default interpolator.
                    anim.interpolator =
                        PathInterpolator(
                            0.25f,
                            0.1f,
                            0.25f,
                            1.0f
                        )
                    anim.start()
                }
            }

            /**
             * The views are looked up once per holder; the click listener is attached here, so it
             * reads adapterPosition at tap time and not a position captured when the holder was
             * bound.
             */
            init {
                this.icon = root.findViewById<View>(R.id.live_item_emoji_icon) as
                        SimpleDraweeView
                this.text = root.findViewById<View>(R.id.live_item_emoji_text) as TextView
                this.mask = root.findViewById(R.id.live_item_emoji_mask)
                this.maskIcon = root.findViewById(R.id.live_item_emoji_mask_iv)
                this.icon.setOnClickListener(ViewClickUtils.createClickListener {
                    if (!PatchProxy.proxy(
                            arrayOf(it),
                            this,
                            changeQuickRedirect,
                            false,
                            4800
                        ).isSupported
                    ) {
                        // A tap counts only when this item's reveal mask is hidden and remaining
                        // is above zero. For example, remaining 3 becomes 2 in the store, the
                        // callback gets the tapped emoticon, and the counter shows 2.
                        if (!mask.isVisible()) {
                            if (emotionRemaining > 0) {
                                val session = LiveSessionStore.getClassRoomDetail()
                                if (session != null) {
                                    val remaining = session.remaining
                                    LiveSessionStore.getClassRoomDetail()!!.remaining = remaining - 1
                                }
                                onEmojiClick?.invoke(emojis[adapterPosition])
                                live_emoji_layout_count.text = emotionRemaining.toString()
                                // Starts the reveal on all visible items, which also masks each of
                                // them and ignores their taps until each animation ends.
                                refreshVisibleHolders()
                            }
                        }
                    }
                })
            }
        }
    }
}
