package com.bytedance.minddance.android.mall.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieComposition
import com.bytedance.minddance.android.common.constants.AppConstants
import com.bytedance.minddance.android.common.extend.updateView
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.common.util.time.toDateString
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.item_view.MallMainItem
import com.bytedance.minddance.android.mall.item_view.MallMainStatusItem
import com.bytedance.minddance.android.mall.repo.MallRepoListener
import com.bytedance.minddance.android.mall.repo.MallRepository
import com.bytedance.minddance.android.mall.view_model.MallViewModel
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.ui.anim.AnimationBuilder
import com.bytedance.minddance.android.ui.anim.AnimationFactory
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseQuickItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusController
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusListener
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusQuickAdapter
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.appcontext.AppConfigDelegate
import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.service.browser.BrowserRouter
import com.bytedance.minddance.android.ui.anim.AnimationKt
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.base.QuickAdapterStatus
import com.bytedance.minddance.android.ui.widget.allfeed.quick.entity.BaseQuickItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.QuickStatus

@RouteUri
class MallMainActivity : CommonActivity(), MallRepoListener {

    // exchange history view 相关 ------begin-----------
    internal var historyWidth = 0
    internal var historyIconWidth = 0

    private var showAnimator: AnimationBuilder.Handle? = null
    private var dismissAnimator: AnimationBuilder.Handle? = null

    /**
     * Created on the first findViewCached call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null

    private var viewModel: MallViewModel? = null

    private var listStatus = 0

    private var statusController: StatusController<BaseQuickItem>? = null

    private var itemCount = 0

    internal var isAnimating = false

    private val adapter = object : StatusQuickAdapter<BaseQuickItem>() {}

    override fun getLayoutId(): Int {
        return R.layout.er_mall_activity_main
    }

    override fun initActionBar() {
        // If a patch redirect handles this call, the method body is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7038).isSupported) return
        ImmersedStatusBarUtils.fitStatusBar(
            this,
            findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout?
        )
        // This runs after fitStatusBar, so the horizontal margin is added on top of the top
        // padding that call leaves.
        if (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) != null) {
            (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).setPadding(
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingStart,
                ((findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingTop + resources.getDimension(R.dimen.public_activity_horizontal_margin)).toInt(),
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingEnd,
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingBottom
            )
        }
    }

    private var voicePlayer = VoiceTipsPlayer()

    override fun initData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7039).isSupported) return

        voicePlayer.setListener(object : VoiceTipsPlayer.Listener {
            override fun onError(code: Int) {
                // The player is released after an error or after playback completes, so each clip
                // plays once.
                voicePlayer.release()
            }

            override fun onComplete() {
                voicePlayer.release()
            }
        })

        viewModel = ViewModelProviders.of(this).get(MallViewModel::class.java)

        viewModel?.getContent()?.observe(this, androidx.lifecycle.Observer { dataResource ->
            dataResource?.data?.let { mallLiveDataSource ->
                (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).text =
                    mallLiveDataSource.coin.toString()
                // When there is no overdue coin the text is cleared. postBasketShake checks that
                // text, so an empty text stops the repeated shake.
                if (mallLiveDataSource.overdueCoin > 0) {
                    (findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView).text =
                        getString(
                            R.string.er_mall_activity_main_coin_overdue,
                            mallLiveDataSource.overdueCoin,
                            mallLiveDataSource.overdueTime?.toLong()?.toDateString()
                        )
                } else {
                    (findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView).text =
                        null
                }
            }
        })

        UserInfoDelegate.registerCurrentUserInfoListener(this, androidx.lifecycle.Observer { userInfo ->
            if (userInfo == null) {
                return@Observer
            }
            val textView = findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView?
            if (textView?.text.isNullOrEmpty()) {
                return@Observer
            }
            updateCoinPosition()
            // The flag makes the basket animation play at most once per activity instance, on the
            // first user info after the coin text is set.
            if (basketAnimPending) {
                basketAnimPending = false
                playBasketAnimation()
            }
        })

        viewModel?.getCount()?.observe(this, androidx.lifecycle.Observer { count ->
            count?.data?.toInt()?.let {
                // The next page to fetch is one past the count reported by the view model.
                page = it + 1
            }
        })

        viewModel?.getFlag()
            ?.observe(this, androidx.lifecycle.Observer {
                it?.data?.let {
                    adapter.setHasMore(it)
                }
            })

        viewModel?.getCategories()?.observe(this, androidx.lifecycle.Observer {
            it?.data?.let {
                var categories: ArrayList<MallCategory>? = null
                var appendCategories: ArrayList<MallCategory>? = null
                val items = arrayListOf<MallMainItem>()
                // Categories are grouped two per row. itemCount carries over between pages, so a
                // page that ended on a single-item row leaves itemCount at 1. For example, a page
                // of 5 gives rows [0,1], [2,3], [4]. The first item of the next page is then
                // merged into the last adapter row, and the rows after it start fresh.
                it.forEachIndexed { index, mallCategory ->
                    if (itemCount == 0) {
                        categories = ArrayList()
                    }
                    if (categories != null) {
                        categories!!.add(mallCategory)
                    } else {
                        // 上一页末行未满，本条补到已有的最后一行
                        appendCategories = ArrayList()
                        appendCategories!!.add(mallCategory)
                    }
                    itemCount++
                    if (2 == itemCount || index == it.size - 1) {
                        // A row closed by the end of the page keeps itemCount at 1, so the next
                        // page completes that row.
                        if (2 == itemCount) {
                            itemCount = 0
                        }
                        categories?.let {
                            items.add(MallMainItem(it))
                        } ?: kotlin.run {
                            // Only reached when this row continues the previous page's last row.
                            // The item goes to that row as a change payload instead of a new row.
                            adapter.notifyItemChanged(adapter.getData().size - 1, appendCategories)
                        }
                    }

                }
                statusController?.setData(items)
            }
        })

        viewModel?.getBadgeCount()?.observe(this, androidx.lifecycle.Observer {
            it?.status?.let {
                when (it) {
                    1 -> {
                        val items = ArrayList<BaseQuickItem>()
                        // The status item is added only when the load came from state 0. Later
                        // loads hand an empty list to the controller.
                        if (0 == listStatus) {
                            items.add(MallMainStatusItem())
                        }
                        statusController?.setData(items)
                    }
                    2 -> {
                        statusController?.finish()
                    }
                    3 -> {
                        statusController?.finish()
                    }
                }
            }
        })
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7040).isSupported) return
        super.initView()

        MallRepository.instance.addListener(this)


        (findViewCached(R.id.mall_iv_activity_main_back) as AppCompatImageView?)?.setOnClickListener(
            ClickUtils.createListener {
                onBackPressed()
            })

        // 兑换历史
        (findViewCached(R.id.mall_lyt_activity_main_exchange_history_root) as LinearLayout?)?.setOnClickListener(
            ClickUtils.createListener { InitView2.INSTANCE(it) }
        )

        // 金币
        (findViewCached(R.id.mall_cv_activity_main_coin_root) as CoinView?)?.setOnClickListener(
            ClickUtils.createListener { InitView3.INSTANCE(it) }
        )

        // 金筐子
        (findViewCached(R.id.mall_ryt_activity_main_basket_root) as RelativeLayout?)?.setOnClickListener(
            ClickUtils.createListener { InitView4.INSTANCE(it) }
        )

        updateCoinPosition()

        initRecyclerView()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7041).isSupported) return
        super.onResume()
        // Content, and with it the coin and overdue text, is fetched again on every resume.
        viewModel?.fetchContent(2.toString())
    }

    private var page = 1

    /**
     * 初始化商品列表
     */
    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7042).isSupported) return
        adapter.setRefreshEnable(false)
        adapter.setLoadMoreEnable(true)
        adapter.setStatusTextColor(resources.getColor(R.color.c_193b80_alpha_60))
        adapter.setStatusListener(object : StatusListener<BaseQuickItem> {
            override fun onLoad(state: Int, controller: StatusController<BaseQuickItem>) {
                listStatus = state
                // State 0 restarts paging from the first page. Other states keep the page advanced
                // by the count observer. Pages hold 10 items.
                if (state == 0)
                    page = 1
                statusController = controller
                viewModel?.fetchPage(2.toString(), page, 10)
            }

        })
        (findViewCached(R.id.mall_rv_activity_main_list) as RecyclerView?)?.layoutManager =
            LinearLayoutManager(this)
        (findViewCached(R.id.mall_rv_activity_main_list) as RecyclerView?)?.adapter = adapter
        (findViewCached(R.id.mall_rv_activity_main_list) as RecyclerView?)?.isNestedScrollingEnabled =
            true
        (findViewCached(R.id.mall_rv_activity_main_list) as RecyclerView?)?.isFocusable = false
    }

    /**
     * 延时播放摇篓动画
     */
    internal fun postBasketShake() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7043).isSupported) return
        val textView = findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView?
        if (!textView?.text.isNullOrEmpty()) {
            // The shake runs 2000 ms later. Together with the shake listener's end callback this
            // repeats for as long as the overdue text stays non-empty.
            AppConstants.AppEnv.getHandler().postDelayed({
                (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.a()
            }, 2000)
        }
    }

    internal var coinEndX = 0f

    /**
     * This starts at 0 as well and is set together with coinEndX once the coin view is measured.
     */
    internal var coinStartX = coinEndX

    /**
     * 播放兑换框动画
     */
    private fun playBasketAnimation() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7044).isSupported) return

        // A value of -1 means no count has been stored for this user yet. The key is per user id
        // and is written only in onBackPressed, so the branches compare the count saved at the
        // last exit with the current mallCount.
        val historyCount = LocalCommonSettingHelper.getInstance().getInt("mall_key_count_prefix_${UserInfoDelegate.userInfo?.userId}", -1)
        Logger.log("$this.startBasketAnimation 242: $historyCount")
        Logger.log("$this.startBasketAnimation 245: ${UserInfoDelegate.userInfo?.mallCount}")
        val composition =
            when {
                -1 == historyCount -> {
                    // 第一次启动（没有兑换历史）
                    voicePlayer.play(
                        this,
                        R.raw.er_mall_voice_activity_main_basket_first_show
                    )
                    // On a first visit, the full basket is shown only when mallCount is positive.
                    // A missing user or a zero count gets the empty basket.
                    if ((UserInfoDelegate.userInfo?.mallCount ?: 0) > 0)
                        loadFullComposition()
                    else loadEmptyComposition()
                }
                // A stored count at or above the current mallCount means nothing new since the
                // last visit. The basket is set to its end frame (progress 1) without playing a
                // voice, and the early return skips the block below that would reset progress to 0
                // and play.
                historyCount >= (UserInfoDelegate.userInfo?.mallCount ?: 0) -> {
                    (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).updateView()
                    loadShakeComposition()?.let {
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.d()
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setProgress(
                            1f
                        )
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setComposition(
                            it
                        )
                    }
                    postBasketShake()
                    return
                }
                else -> {
                    voicePlayer.play(
                        this,
                        R.raw.er_mall_voice_activity_main_basket_second_show
                    )
                    (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).updateView()
                    loadShakeComposition()
                }
            }
        composition?.let {
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.d()
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setProgress(
                0f
            )
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setComposition(
                it
            )
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.a()
        }
    }

    internal fun loadShakeComposition(): LottieComposition? {
        // If a patch redirect handles this call, its result is returned in place of loading the
        // composition.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7045)
        if (result.isSupported)
            return result.result as LottieComposition?
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setImageAssetsFolder(
            "lottie/mall_lottie_activity_main_basket_shake"
        )
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.a(object :
            AnimatorListenerAdapter() {
            // Each end of the shake animation schedules the next shake.
            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 7063).isSupported) return
                postBasketShake()
            }
        })
        return LottieComposition.Factory.fromFileSync(this, "lottie/mall_lottie_activity_main_basket_shake.json")
    }

    private fun loadEmptyComposition(): LottieComposition? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7046)
        if (result.isSupported)
            return result.result as LottieComposition?
        bindBasketListeners()
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setImageAssetsFolder(
            "lottie/mall_lottie_activity_main_basket_empty"
        )
        return LottieComposition.Factory.fromFileSync(this, "lottie/mall_lottie_activity_main_basket_empty.json")
    }

    private fun loadFullComposition(): LottieComposition? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7047)
        if (result.isSupported)
            return result.result as LottieComposition?
        bindBasketListeners()
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setImageAssetsFolder(
            "lottie/mall_lottie_activity_main_basket"
        )
        return LottieComposition.Factory.fromFileSync(this, "lottie/mall_lottie_activity_main_basket.json")
    }

    private var basketAnimPending = true

    /**
     * The update listener is attached for one run. The end listener detaches it when the animation
     * finishes.
     */
    private fun bindBasketListeners() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7048).isSupported) return
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.a(
            basketAnimListener
        )
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.a(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 7062).isSupported) return
                (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.b(
                    basketAnimListener
                )
            }
        })
    }

    private val basketAnimListener = BasketFrameListener(this)

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7049).isSupported) return
        super.onBackPressed()
        // commit writes synchronously before the activity finishes. This stored count is what the
        // next visit compares against. A null user is stored under a key ending in "null" with a
        // count of 0.
        LocalCommonSettingHelper.getInstance().getEditor().putInt(
            "mall_key_count_prefix_${UserInfoDelegate.userInfo?.userId}",
            UserInfoDelegate.userInfo?.mallCount ?: 0
        ).commit()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7050).isSupported) return
        super.onStop()
        // Voice playback stops when the screen is no longer visible. Release happens in onRelease.
        voicePlayer.stop()
    }

    override fun onRelease() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7051).isSupported) return
        super.onRelease()
        voicePlayer.release()
        viewModel?.reset()
        // Dropping the controller stops later data callbacks from reaching the list.
        statusController = null
        // This pairs with addListener in initView.
        MallRepository.instance.removeListener(this)
    }

    /**
     * This starts at 0 because historyWidth is 0 at construction. It is set to the measured width
     * on the first scroll.
     */
    internal var historyTargetWidth = historyWidth

    // ------------------ 标题栏动画 ------------------
    internal var historyStartPadding = AppConstants.AppEnv.getApp()
        .getResources().getDimension(R.dimen.er_mall_iv_activity_exchange_history_start_padding)
        .toInt()
    internal var historyEndPadding = AppConstants.AppEnv.getApp()
        .getResources()
        .getDimension(R.dimen.er_mall_iv_activity_exchange_history_end_padding).toInt()
    internal var historyCurrentPadding = historyStartPadding

    /**
     * 更新金币栏位置
     */
    private fun updateCoinPosition() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7052).isSupported) return
        // No repositioning while the title bar animation is running, so translationX is not
        // overwritten mid-animation.
        if (isAnimating) return
        (findViewCached(R.id.mall_cv_activity_main_coin_root) as CoinView?)?.post {
            // The offset is the coin view width plus its end margin. The sub root bar is shifted
            // right by that amount.
            coinEndX =
                ((findViewCached(R.id.mall_cv_activity_main_coin_root) as CoinView).width + ((findViewCached(
                    R.id.mall_cv_activity_main_coin_root
                ) as CoinView).layoutParams as LinearLayout.LayoutParams).marginEnd).toFloat()
            coinStartX = coinEndX
            (findViewCached(R.id.mall_lyt_activity_main_action_bar_sub_root) as LinearLayout?)?.translationX =
                coinEndX
        }


    }

    internal var offsetY: Float = 0f

    /**
     * 列表滚动时标题动画
     */
    override fun onScrollChanged(offsetY: Float) {
        if (PatchProxy.proxy(arrayOf(offsetY), this, changeQuickRedirect, false, 7053).isSupported) return
        // Widths are read once, on the first scroll after layout. A 0 means not measured yet, and
        // it is retried on the next scroll.
        if (0 == historyWidth) {
            historyWidth =
                (findViewCached(R.id.mall_lyt_activity_main_exchange_history_root) as LinearLayout).width
            historyTargetWidth = historyWidth
            historyIconWidth =
                (findViewCached(R.id.mall_iv_activity_exchange_history) as AppCompatImageView).width
        }
        // Nothing happens until both the coin offset and the history widths are known.
        if (0f == coinEndX || historyWidth == 0 || historyIconWidth == 0) return

        // This is the bottom edge of the basket plus the scroll offset. With density 3, the 100dp
        // threshold is (300 + 0.5).toInt() = 300 px, so the history is dismissed once that edge is
        // above 300 px.
        val historyY =
            offsetY + (findViewCached(R.id.mall_ryt_activity_main_basket_root) as RelativeLayout).y + (findViewCached(
                R.id.mall_ryt_activity_main_basket_root
            ) as RelativeLayout).height
        // 100dp 换算成 px
        if (0 > historyY - (AppConfigDelegate.getContext().resources.displayMetrics.density * 100 + 0.5f).toInt()) {
            dismissExchangeHistory()
        } else {
            showExchangeHistory()
        }
    }

    private fun showExchangeHistory() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7054).isSupported) return
        if (!isAnimating) return
        if (showAnimator?.isRunning() == true) showAnimator?.cancel()
        dismissAnimator = AnimationFactory.create(ExchangeHistoryAnimation(this))
        dismissAnimator?.start()
    }

    private fun dismissExchangeHistory() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7055).isSupported) return
        if (isAnimating) return
        if (dismissAnimator?.isRunning() == true) dismissAnimator?.cancel()
        showAnimator = AnimationFactory.create(DismissExchangeHistoryBuilder(this))
        showAnimator?.start()
    }

    override fun onDataChanged() {

    }

    override fun findViewCached(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 7060)
        if (result.isSupported)
            return result.result as View?
        if (viewCache == null)
            viewCache = HashMap()
        // A missing view is looked up again on every call, because a stored null reads the same as
        // an absent entry.
        var findViewById = viewCache!![id]
        if (findViewById == null) {
            findViewById = findViewById(id)
            viewCache!![id] = findViewById
        }

        return findViewById
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class InitView2 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView2()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7082
                ).isSupported
            ) {
                BrowserRouter.instance.openPage()
            }
        }
    }

    class InitView3 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView3()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7083
                ).isSupported
            ) {
                BrowserRouter.instance.openDetailPage()
            }
        }
    }

    class InitView4 private constructor() :
        (View) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = InitView4()
        }

        override fun invoke(view: View) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    7084
                ).isSupported
            ) {
                BrowserRouter.instance.openDetailPage()
            }
        }
    }

    class ShowExchangeHistory1 constructor(activity: MallMainActivity) :
        (AnimationKt) -> Unit {
        private val activity: MallMainActivity

        override fun invoke(animate: AnimationKt) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(animate),
                    this,
                    changeQuickRedirect,
                    false,
                    7095
                ).isSupported
            ) {
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_action_bar_sub_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.coinEndX - activity.coinStartX) * 330 / (activity.coinEndX - activity.offsetY)).toLong()
                )
                Logger.log(activity.toString() + ".showExchangeHistory1 221: " + animate.getDuration())
                animate.setInterpolator(AccelerateDecelerateInterpolator()  as TimeInterpolator)
                animate.floatValues(
                    floatArrayOf(
                        activity.coinStartX,
                        activity.coinEndX
                    ), { it: Float ->
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    java.lang.Float.valueOf(
                                        it
                                    )
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                7096
                            ).isSupported
                        ) return@floatValues
                        activity.coinStartX = it
                    })
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class ShowExchangeHistory2 constructor(activity: MallMainActivity) :
        (AnimationKt) -> Unit {
        private val activity: MallMainActivity

        override fun invoke(animate: AnimationKt) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(animate),
                    this,
                    changeQuickRedirect,
                    false,
                    7097
                ).isSupported
            ) {
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_exchange_history_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.historyWidth - activity.historyTargetWidth) * 330).toLong() / (activity.historyWidth - activity.historyIconWidth)
                )
                Logger.log(activity.toString() + ".showExchangeHistory2 221: " + animate.getDuration())
                animate.setInterpolator(AccelerateDecelerateInterpolator()  as TimeInterpolator)
                animate.intValues(
                    floatArrayOf(
                        activity.historyTargetWidth.toFloat(),
                        activity.historyWidth.toFloat()
                    ), { it: Int ->
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    Integer.valueOf(
                                        it
                                    )
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                7098
                            ).isSupported
                        ) return@intValues
                        activity.historyTargetWidth = it
                    })
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class ShowExchangeHistory3Padding private constructor() :
        (View?, Int) -> Unit {

        override fun invoke(view: View?, padding: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        view,
                        Integer.valueOf(padding)
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    7100
                ).isSupported
            ) return
            view?.setPadding(padding, padding, padding, padding)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = ShowExchangeHistory3Padding()
        }
    }

    class StartAnimationRunnable constructor(activity: MallMainActivity) : Runnable {
        private val activity: MallMainActivity
        override fun run() {
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    7103
                ).isSupported
            ) {
                AnimationFactory.build({
                    if (PatchProxy.proxy(
                            arrayOf<Any>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            7104
                        ).isSupported
                    ) return@build
                    it.together({
                        if (PatchProxy.proxy(
                                arrayOf<Any>(it),
                                this,
                                changeQuickRedirect,
                                false,
                                7105
                            ).isSupported
                        ) return@together
                        it.animate({
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(it),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7106
                                ).isSupported
                            ) return@animate
                            val textView =
                                activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                            it.setTargets(listOf(textView))
                            it.alpha(floatArrayOf())
                        })
                        it.setInterpolator(AccelerateDecelerateInterpolator() as TimeInterpolator)
                        it.setDuration(350)
                        it.onEnd({
                            if (PatchProxy.proxy(
                                    arrayOfNulls<Any>(0),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7107
                                ).isSupported
                            ) return@onEnd
                            val textView2 =
                                activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                            if (textView2 != null) {
                                hide(textView2)
                            }
                        })
                        it.onStart({
                            // nothing to do when the animation starts
                        })
                    })
                }).start()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            this.activity = activity
        }
    }

    class StatusAdapter constructor() : BaseQuickAdapter<BaseQuickItem, BaseQuickViewHolder<BaseQuickItem>>() {
        fun createStatus(): QuickStatus {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7085
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as QuickStatus
            } else QuickStatus()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getStatus(): QuickAdapterStatus = createStatus()
    }
}
