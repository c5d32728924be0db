/*
 * Shows one mall item's detail page: a view model is asked for the item by the id in the intent,
 * and its LiveData drives the binding of price, exchange button, picture banner and detail
 * picture, as well as a failure toast. The exchange button's colour, tracked status and click
 * action are picked from the item's status, its stock and the user's points. Voice tips go through
 * one shared player. A repository listener refetches the item when goods change, and skipVoiceTip
 * mutes the one automatic tip that this refetch would play again. The listener is added in
 * initView and removed in releaseResources, which also releases the player and resets the view
 * model.
 */
package com.bytedance.minddance.android.mall.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.ui.util.BitmapCallback
import com.bytedance.minddance.android.common.toast.showToastResId as showToast
import com.bytedance.minddance.android.common.ui.click.createClickListener as debounceClick
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.dallaren.android.ui.ScreenUtils
import com.bytedance.minddance.android.service.mall.MallAppLogUtils
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.dialog.MallExchangeGoodsDialog
import com.bytedance.minddance.android.mall.model.GoodDetailStructure
import com.bytedance.minddance.android.mall.repo.GoodsChangeListener
import com.bytedance.minddance.android.mall.repo.MallRepository
import com.bytedance.minddance.android.mall.view_model.MallViewModel
import com.bytedance.minddance.android.game.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.browser.BrowserRouter
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.util.ImageSaver as ImageLoader
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem as QuickItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.view.banner.TextIndicatorView
import com.bytedance.minddance.android.ui.widget.view.banner.itemview.BannerImageItemView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.appcontext.AppConfigDelegate
import kotlinx.android.synthetic.main.er_mall_activity_good_detail.*

@RouteUri
class MallGoodDetailActivity : CommonActivity(), GoodsChangeListener {

    // Set in initData and null before that, so every use goes through a safe call.
    private var viewModel: MallViewModel? = null

    // Built by initIndicator, which initView runs before initBanner so that the banner receives a
    // non-null indicator.
    private var indicatorView: TextIndicatorView? = null

    // Banner width in pixels: the screen width minus the layout and banner margins on both sides,
    // e.g. 1080 - 2 * (40 + 20) = 960.
    private var bannerWidth = 0

    // Passed into each exchange dialog; the dialog's callback sets it to true, so every later
    // dialog on this page receives true.
    private var shouldRefresh: Boolean = false

    // Set by onGoodsChanged. The next playVoiceTip call clears it instead of playing, and
    // initNavigation also clears it after its automatic tip check, so at most one tip is muted.
    private var skipVoiceTip = false

    private val voiceTipsPlayer: VoiceTipsPlayer = VoiceTipsPlayer()

    // Holds one BannerImageItemView per picture, filled by bindBanner.
    private val bannerAdapter: BaseQuickAdapter<QuickItem, BaseQuickViewHolder<QuickItem>> = object : BaseQuickAdapter<QuickItem, BaseQuickViewHolder<QuickItem>>() {
        override fun createLoadMoreView(): LoadMoreStatus {
            return LoadMoreStatus()
        }

        init {
            // The pictures are all known when the banner is bound: the adapter's own first load
            // (when it is attached) answers with them.
            setItemsRequester(ItemsRequester { _, listener -> listener.onItemsLoaded(ArrayList(data)) })
        }
    }

    // Makes the detail-enter event be tracked only once per screen: whichever comes first, a bound
    // item in initNavigation or a failed load status, clears it.
    private var logPending = true

    override fun getLayoutId(): Int {
        return R.layout.er_mall_activity_good_detail
    }

    // Window flags and a fixed orientation that ignores the sensor are set before super.onCreate
    // is called.
    override fun onCreate(savedInstanceState: Bundle?) {
        addFlag(128)
        addFlag(1)
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        super.onCreate(savedInstanceState)
    }

    // After fitStatusBar adjusts the action bar, its top padding grows by the horizontal margin
    // dimension, and start, end and bottom padding are kept.
    override fun initStatusBar() {
        ImmersedStatusBarUtils.fitStatusBar(this, mall_ryt_activity_good_detail_action_bar)
        mall_ryt_activity_good_detail_action_bar?.setPadding(
                mall_ryt_activity_good_detail_action_bar.paddingStart,
                (mall_ryt_activity_good_detail_action_bar.paddingTop +
                        resources.getDimension(R.dimen.public_activity_horizontal_margin))
                        .toInt(), mall_ryt_activity_good_detail_action_bar.paddingEnd,
                mall_ryt_activity_good_detail_action_bar.paddingBottom)
    }

    private fun initBanner() {
        bannerWidth = (ScreenUtils.getScreenWidth() -
                2 * (resources.getDimension(R.dimen.er_mall_activity_good_detail_banner_layout_margin) +
                        resources.getDimension(R.dimen.er_mall_activity_good_detail_banner_margin))).toInt()
        // Plays automatically every 3000 ms with the indicator from initIndicator; the corner
        // radius is 12 dp as float pixels, e.g. 36.5 at density 3.
        mall_banner_activity_good_detail_banner.setAutoPlay(true).setIndicator(indicatorView).setInterval(3000).setRoundRadius(0.5f + 12 * AppConfigDelegate.getContext().resources.displayMetrics.density).setPageMargin(0)
    }

    // Builds the page counter that sits at the bottom end corner of the banner.
    private fun initIndicator() {
        val context: Context = this
        indicatorView = TextIndicatorView(context).apply {
            setParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                // Converts dp to px with rounding: 0.5 + 18 * density, truncated, e.g. 50 at
                // density 2.75.
                marginEnd = (0.5f + 18
                        * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()
                bottomMargin = (0.5f + 18 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()
            })
        }
        indicatorView?.setTextSize(14F)
        indicatorView?.setTextColor(Color.WHITE)
        indicatorView?.setGravity(Gravity.CENTER)
        // Uses 9 dp horizontal and 1 dp vertical padding, rounded the same way.
        indicatorView?.setPadding((0.5f + 9
                * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt(), (0.5f + 1
                * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt(),
                (0.5f + 9 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt(),
                (0.5f + 1 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt())
        indicatorView?.setBackgroundResource(R.drawable.shape_rect_r22_black_alpha_20_background)
        indicatorView?.setTypeface(ResourcesCompat.getFont(context, R.font.bold))
    }

    override fun initData() {
        // Frees the player as soon as a tip ends or fails.
        voiceTipsPlayer.listener = object : VoiceTipsPlayer.Listener {
            override fun onCompletion() {
                voiceTipsPlayer.release()
            }

            override fun onError(current: Int) {
                voiceTipsPlayer.release()
            }
        }
        viewModel = ViewModelProviders.of(this).get(MallViewModel::class.java)
        // Binds the page only when both the wrapper and its data are non-null; every new emission
        // runs all three binders again.
        viewModel?.item?.observe(this, Observer { data ->
            if (data != null) {
                val structure = data.data
                if (structure != null) {
                    initNavigation(structure)
                    bindBanner(structure)
                    bindDetail(structure)
                }
            }
        })
        // This second observer on the same LiveData treats wrapper status 1 or 2 as a failed load.
        // It shows a toast and, if no enter event was tracked yet, tracks one with empty id, name
        // and status and a price of 0.
        viewModel?.item?.observe(this, Observer { data ->
            if (data != null) {
                val status = data.status
                if (status != null && (1 == status || 2 == status)) {
                    if (logPending) {
                        logPending = false
                        MallAppLogUtils.trackGoodsDetailEnter("", "", 0, "")
                    }
                    showToast(R.string.public_list_load_failed_toast)
                }
            }
        })
    }

    override fun bindView() {
        // The good id comes from the "key_good_id" extra and is null if that extra is absent;
        // onGoodsChanged repeats this same request.
        viewModel?.fetchSearch(2.toString(), intent.getStringExtra("key_good_id"))
    }

    override fun initView() {
        super.initView()
        // Paired with removeListener in releaseResources.
        MallRepository.getInstance().addListener(this)
        mall_iv_activity_good_detail_back?.setOnClickListener(debounceClick {
            onBackPressed()
        })
        mall_cv_activity_good_detail_coin_root?.setOnClickListener(debounceClick {
            BrowserRouter.openCoinPage()
        })
        // Must run before initBanner, which hands indicatorView to the banner.
        initIndicator()
        initBanner()
        mall_nsv_activity_good_detail_sub_root?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {

            // 44 dp in pixels, e.g. 132 at density 3.
            private val fadeDistance = (0.5f + 44
                    * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()

            // Fades the action bar background in over the first fadeDistance pixels of scrolling
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Alpha is scrollY scaled to 0..255 over fadeDistance: with a fadeDistance of 132
                // and a scrollY of 66, 16830 / 132 = 127, which gives "#7fFFDF8B".
                val scaled = scrollY * 255
                // An alpha of 16 or below stays transparent, so any alpha that reaches the hex
                // string has two digits. Past fadeDistance the alpha would exceed 255, so the
                // solid colour resource is used there instead.
                if (16 < scaled / fadeDistance) {
                    if (scrollY <= fadeDistance) {
                        mall_ryt_activity_good_detail_action_bar?.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(scaled / fadeDistance) + "FFDF8B"))
                    } else {
                        mall_ryt_activity_good_detail_action_bar?.setBackgroundColor(ContextCompat.getColor(this@MallGoodDetailActivity, R.color.c_ffdf8b))
                    }
                } else {
                    mall_ryt_activity_good_detail_action_bar?.setBackgroundColor(0)
                }
            }
        })
    }

    // Always shows the price. Only when the "key_activity_detail_show_button" extra is true does
    // it set up the exchange button: status 1 splits on stock and points into "available",
    // "lack_diamond" or "replenish", and status 2 becomes "off_shelf". Any other status leaves no
    // click action and an empty tracked status.
    private fun initNavigation(mallGoodDetailStructure: GoodDetailStructure) {
        if (mall_tv_activity_good_detail_navigation_coin?.isVisible() != true) {
            mall_tv_activity_good_detail_navigation_coin?.visible()
        }
        mall_tv_activity_good_detail_navigation_coin?.text = mallGoodDetailStructure.price.toString()
        if (!intent.getBooleanExtra("key_activity_detail_show_button", false)) {
            return
        }
        // Uses the same strict comparison as canExchange, where a missing user counts as 0 points.
        // If skipVoiceTip is set, this call only clears the flag.
        if ((UserInfoDelegate.getUserInfo()?.point ?: 0) > mallGoodDetailStructure.price) {
            playVoiceTip(R.raw.er_mall_voice_activity_good_detail_exchange)
        }
        // Also clears the flag when the tip above was not attempted, so a later click by the user
        // is not muted.
        skipVoiceTip = false
        var onClickListener: View.OnClickListener? = null
        var status: String? = null
        if (1 == mallGoodDetailStructure.status) {
            if (0 < mallGoodDetailStructure.stock) {
                // For example, 100 points against a price of 100 fails the strict check, which
                // gives "lack_diamond" and the grey background.
                if (canExchange(mallGoodDetailStructure)) {
                    status = "available"
                    mall_fyt_activity_good_detail_navigation?.setBackgroundResource(R.drawable.shape_rect_r100_c_16ce74_background)
                } else {
                    status = "lack_diamond"
                    mall_fyt_activity_good_detail_navigation?.setBackgroundResource(R.drawable.shape_rect_r100_c_cfcfcf_background)
                }
                // Points are read again at click time rather than reused from the check above;
                // enough points open the exchange dialog, otherwise a tip is played.
                onClickListener = View.OnClickListener {
                    if (canExchange(mallGoodDetailStructure)) {
                        playVoiceTip(R.raw.er_mall_voice_dialog_exchange_goods)
                        MallExchangeGoodsDialog(this@MallGoodDetailActivity, mallGoodDetailStructure, shouldRefresh) {
                            shouldRefresh = true
                        }.show()
                    } else {
                        playVoiceTip(R.raw.er_mall_voice_activity_good_detail_not_enough)
                    }
                }
            } else {
                status = "replenish"
                mall_fyt_activity_good_detail_navigation?.setBackgroundResource(R.drawable.shape_rect_r100_c_cfcfcf_background)
                onClickListener = View.OnClickListener {
                    playVoiceTip(R.raw.er_mall_voice_activity_good_detail_sold_out)
                }
            }
        } else if (2 == mallGoodDetailStructure.status) {
            status = "off_shelf"
            mall_fyt_activity_good_detail_navigation?.setBackgroundResource(R.drawable.shape_rect_r100_c_cfcfcf_background)
            onClickListener = View.OnClickListener {
                playVoiceTip(R.raw.er_mall_voice_activity_good_detail_sold_out_second)
            }
        }
        // Tracks the enter event only for the first bound item, and only if no failure was tracked
        // before.
        if (logPending) {
            logPending = false
            MallAppLogUtils.trackGoodsDetailEnter(mallGoodDetailStructure.goodsId ?: "", mallGoodDetailStructure.name ?: "", mallGoodDetailStructure.price, status ?: "")
        }
        if (mall_fyt_activity_good_detail_navigation?.isVisible() != true) {
            mall_fyt_activity_good_detail_navigation?.visible()
        }
        // Each debounced click tracks a buy event with the status chosen above and then runs the
        // chosen action, which is null for an unknown status.
        mall_fyt_activity_good_detail_navigation?.setOnClickListener(debounceClick {
            MallAppLogUtils.trackGoodsDetailBuy(mallGoodDetailStructure.goodsId ?: "", mallGoodDetailStructure.name ?: "", mallGoodDetailStructure.price, status ?: "")
            onClickListener?.onClick(it)
        })
    }

    // Rebuilds the banner on each emission: it is cleared, then gets one item per non-null image
    // URL, and a null list leaves it empty. The adapter is then set on the banner again.
    private fun bindBanner(data: GoodDetailStructure) {
        if (mall_cyt_activity_good_detail_banner_root?.isVisible() != true) {
            mall_cyt_activity_good_detail_banner_root?.visible()
        }
        bannerAdapter.clearData()
        val images = data.images
        if (images != null) {
            for (image in images) {
                if (image != null) {
                    bannerAdapter.addItem(BannerImageItemView().apply { imageUrl = image })
                }
            }
        }
        mall_banner_activity_good_detail_banner?.setAdapter(bannerAdapter)
        mall_tv_activity_good_detail_text?.text = data.name
        mall_tv_activity_good_detail_detail?.text = data.detail
    }

    // Only the first detail image is loaded; a null or empty list leaves the detail section
    // unchanged.
    private fun bindDetail(data: GoodDetailStructure) {
        val details = data.detailImages
        if (details != null) {
            val pictures = if (details.isEmpty()) null else details
            if (pictures != null) {
                ImageLoader.loadBitmap(pictures[0], object : BitmapCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        if (bitmap == null) {
                            return
                        }
                        // The view changes are posted to the main handler, so they run on the main
                        // thread whatever thread calls onBitmapLoaded.
                        AppHolder.getMainHandler().post(Runnable {
                            if (mall_lyt_activity_good_detail_detail_root?.isVisible() != true) {
                                mall_lyt_activity_good_detail_detail_root?.visible()
                            }
                            mall_iv_activity_good_detail_detail_picture?.let {
                                val layoutParams = it.layoutParams
                                if (layoutParams != null) {
                                    // Uses the same width formula as bannerWidth.
                                    layoutParams.width = (ScreenUtils.getScreenWidth() -
                                            2 * (resources.getDimension(R.dimen.er_mall_activity_good_detail_banner_layout_margin) +
                                                    resources.getDimension(R.dimen.er_mall_activity_good_detail_banner_margin))).toInt()
                                    // Keeps the bitmap's aspect ratio in integer math, multiplying
                                    // before dividing: a width of 960 with a 750 x 1500 bitmap
                                    // gives 1920.
                                    layoutParams.height = layoutParams.width * bitmap.height / bitmap.width
                                }
                            }
                            // Clips the picture to a rectangle with 12 dp corners, sized to the
                            // view when the outline is requested.
                            mall_iv_activity_good_detail_detail_picture?.outlineProvider = object : ViewOutlineProvider() {
                                override fun getOutline(view: View?, outline: Outline?) {
                                    outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height
                                            ?: 0, 0.5f + 12 * AppConfigDelegate.getContext().resources.displayMetrics.density)
                                }
                            }
                            mall_iv_activity_good_detail_detail_picture?.clipToOutline = true
                            mall_iv_activity_good_detail_detail_picture?.setImageBitmap(bitmap)
                        })
                    }
                })
            }
        }
    }

    // Requests the content again on every resume.
    override fun onResume() {
        super.onResume()
        viewModel?.fetchContent(2.toString())
    }

    override fun onStop() {
        super.onStop()
        // Stops any tip once the page stops; the player itself is released only in
        // releaseResources.
        voiceTipsPlayer.stop()
    }

    override fun releaseResources() {
        super.releaseResources()
        voiceTipsPlayer.release()
        viewModel?.reset()
        MallRepository.getInstance().removeListener(this)
    }

    // Stops the current tip before playing the new one; when skipVoiceTip is set, this call plays
    // nothing and clears the flag.
    private fun playVoiceTip(id: Int) {
        if (!skipVoiceTip) {
            voiceTipsPlayer.stop()
            voiceTipsPlayer.play(this, id)
        } else {
            skipVoiceTip = false
        }
    }

    // Needs strictly more points than the price; a missing user counts as 0 points.
    private fun canExchange(data: GoodDetailStructure): Boolean {
        return (UserInfoDelegate.getUserInfo()?.point ?: 0) > data.price
    }

    // Called by MallRepository when goods change. It refetches the item and mutes the automatic
    // tip that the rebinding would play.
    override fun onGoodsChanged() {
        skipVoiceTip = true
        viewModel?.fetchSearch(2.toString(), intent.getStringExtra("key_good_id"))
    }
}
