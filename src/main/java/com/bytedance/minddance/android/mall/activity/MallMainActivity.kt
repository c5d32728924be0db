/*
 * Runs the mall home screen: it shows the coin balance and expiring coins, pages mall categories
 * into a list two per row, and plays a basket Lottie animation with a voice tip once per screen
 * visit. Data flows from MallViewModel LiveData observers registered in initData into the adapter
 * through the StatusController handed over by the adapter's items requester. Scrolling drives show
 * and dismiss animators for the exchange history area, built by the nested animation classes,
 * which read and write the activity's internal width, padding and position fields. initView
 * creates the view model before initRecyclerView, because attaching the adapter triggers the first
 * fetchPage.
 */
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
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.extend.show as updateView
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.item_view.MallMainItem
import com.bytedance.minddance.android.mall.item_view.MallMainStatusItem
import com.bytedance.minddance.android.mall.repo.MallRepoListener
import com.bytedance.minddance.android.mall.repo.MallRepository
import com.bytedance.minddance.android.mall.view_model.MallViewModel
import com.bytedance.minddance.android.game.service.VoiceTipsPlayer
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.animators
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem as BaseQuickItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsListener as StatusController
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester as StatusListener
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.appcontext.AppConfigDelegate
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.service.browser.BrowserRouter
import com.dallaren.android.ui.anim.AnimatorBuilder as AnimationKt
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.config.LoadStatusConfig
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder

/**
 * Also registers itself with MallRepository in initView and unregisters in releaseResources, so
 * the listener lives only between those two calls.
 */
@RouteUri
class MallMainActivity : CommonActivity(), MallRepoListener {

    // exchange history view 相关 ------begin-----------
    internal var historyWidth = 0
    /**
     * Icon width of the exchange history entry, paired with historyWidth above; both stay 0 until
     * the first onScrollChanged measures the laid-out views, and the scroll animation is skipped
     * while either is 0.
     */
    internal var historyIconWidth = 0

    /**
     * Controllers for the two scroll-driven animations; each start method cancels the other one if
     * it is running, so the two never run together.
     */
    private var showAnimator: AnimatorSetBuilder.Controller? = null
    private var dismissAnimator: AnimatorSetBuilder.Controller? = null

    /**
     * Lazily created id-to-view map used by findViewCached.
     */
    private var viewCache: HashMap<Int, View>? = null

    private var viewModel: MallViewModel? = null

    /**
     * Last state passed to loadItems; the badgeCount observer adds the status item only when this
     * is 0.
     */
    private var listStatus = 0

    /**
     * Callback for the current load request, replaced on every loadItems call and cleared in
     * releaseResources; observers report loaded or empty results through it.
     */
    private var statusController: StatusController<BaseQuickItem>? = null

    /**
     * Number of categories already placed in the current, unfinished two-column row (0 or 1). It
     * carries over between pages, so a page can start by filling the previous page's last row.
     */
    private var itemCount = 0

    /**
     * When true, updateCoinPosition does nothing and dismissExchangeHistory returns early;
     * showExchangeHistory proceeds only when it is true.
     */
    internal var isAnimating = false

    /**
     * List adapter whose footer is a LoadMoreStatus view; the same adapter instance lives as long
     * as the activity.
     */
    private val adapter = object : BaseQuickAdapter<BaseQuickItem, BaseQuickViewHolder<BaseQuickItem>>() {
        override fun createLoadMoreView() = LoadMoreStatus()
    }

    override fun getLayoutId(): Int {
        return R.layout.er_mall_activity_main
    }

    /**
     * Makes the action bar fit under the status bar, then adds an extra horizontal-margin
     * dimension to its top padding.
     */
    override fun initActionBar() {
        // PatchProxy guard: when changeQuickRedirect handles this call (isSupported), the original
        // body is skipped; the same pattern opens most methods below.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7038).isSupported) return
        ImmersedStatusBarUtils.fitStatusBar(
            this,
            findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout?
        )
        // getDimension returns pixels as a float, so the sum is truncated, e.g. paddingTop 72 plus
        // 16.5 gives 88; start, end and bottom padding are kept.
        if (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) != null) {
            (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).setPadding(
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingStart,
                ((findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingTop + resources.getDimension(R.dimen.public_activity_horizontal_margin)).toInt(),
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingEnd,
                (findViewCached(R.id.er_mall_ryt_activity_main_action_bar) as RelativeLayout).paddingBottom
            )
        }
    }

    /**
     * One player per activity. It is released after each clip completes or fails, stopped in
     * onStop and released again in releaseResources.
     */
    private var voicePlayer = VoiceTipsPlayer()

    /**
     * Wires every LiveData observer to this activity's lifecycle; the observers fill the coin
     * texts, paging state and list rows.
     */
    override fun initData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7039).isSupported) return

        // Releasing on both outcomes frees the player after every clip, whether it played through
        // or failed.
        voicePlayer.listener = object : VoiceTipsPlayer.Listener {
            override fun onError(code: Int) {
                voicePlayer.release()
            }

            override fun onCompletion() {
                voicePlayer.release()
            }
        }

        // Coin header: the balance always comes from the latest content; the expiring line is
        // filled only when overdueCoin is positive and is cleared otherwise, which postBasketShake
        // later checks.
        viewModel?.content?.observe(this, androidx.lifecycle.Observer { dataResource ->
            dataResource?.data?.let { mallLiveDataSource ->
                (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).text =
                    mallLiveDataSource.coin.toString()
                // overdueTime is in seconds and is formatted into a date that goes into the string
                // together with the overdue amount.
                if (mallLiveDataSource.overdueCoin > 0) {
                    (findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView).text =
                        getString(
                            R.string.er_mall_activity_main_coin_overdue,
                            mallLiveDataSource.overdueCoin,
                            DateFormatter.formatSecondsToDate(mallLiveDataSource.overdueTime?.toLong())
                        )
                } else {
                    (findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView).text =
                        null
                }
            }
        })

        // Waits until the user info exists and the coin text has been set by the content observer
        // before positioning the coin bar and starting the basket animation.
        UserInfoDelegate.registerCurrentUserInfoListener(this, androidx.lifecycle.Observer { userInfo ->
            if (userInfo == null) {
                return@Observer
            }
            val textView = findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView?
            if (textView?.text.isNullOrEmpty()) {
                return@Observer
            }
            // Recomputed on each user info update because the coin width can change with the
            // number shown.
            updateCoinPosition()
            // basketAnimPending starts true and is cleared here, so the basket animation plays at
            // most once per activity instance.
            if (basketAnimPending) {
                basketAnimPending = false
                playBasketAnimation()
            }
        })

        // The server count is taken as the last page loaded, so the next request asks for count +
        // 1; e.g. count 3 means the next fetchPage asks for page 4.
        viewModel?.count?.observe(this, androidx.lifecycle.Observer { count ->
            count?.data?.toInt()?.let {
                page = it + 1
            }
        })

        // The flag from the view model turns the adapter's load-more footer on or off.
        viewModel?.flag
            ?.observe(this, androidx.lifecycle.Observer {
                it?.data?.let {
                    adapter.setLoadMoreEnabled(it)
                }
            })

        // Groups each page of categories into rows of two, carrying an odd leftover over to the
        // next page.
        viewModel?.categories?.observe(this, androidx.lifecycle.Observer {
            it?.data?.let {
                // Declared per emission, so this stays null when the page starts with itemCount 1,
                // and the first category then goes to appendCategories instead of a new row.
                var categories: ArrayList<MallCategory>? = null
                var appendCategories: ArrayList<MallCategory>? = null
                val items = arrayListOf<BaseQuickItem>()
                // Trace with 3 categories and itemCount 0: a and b form row [a, b] and reset the
                // count, c starts [c], which is added because it is last, and itemCount stays 1.
                // On the next page, d is sent to the existing last row and then e starts a fresh
                // row.
                it.forEachIndexed { index, mallCategory ->
                    if (itemCount == 0) {
                        categories = ArrayList()
                    }
                    // categories is non-null only once a row has been started on this page;
                    // otherwise this category completes the previous page's last row.
                    if (categories != null) {
                        categories!!.add(mallCategory)
                    } else {
                        // 上一页末行未满，本条补到已有的最后一行
                        appendCategories = ArrayList()
                        appendCategories!!.add(mallCategory)
                    }
                    // A row is emitted when it holds two categories or when the page ends with a
                    // half row; only a full row resets the count.
                    itemCount++
                    if (2 == itemCount || index == it.size - 1) {
                        if (2 == itemCount) {
                            itemCount = 0
                        }
                        // Inside let, it is the row list, which shadows the page list.
                        categories?.let {
                            items.add(MallMainItem(it))
                        } ?: kotlin.run {
                            // No new row was started, so the adapter's last item is refreshed with
                            // the appended category as payload.
                            adapter.notifyItemChanged(adapter.getData().size - 1, appendCategories)
                        }
                    }

                }
                // Rows are handed over even when the list is empty, so an empty page still
                // completes the pending request.
                statusController?.onItemsLoaded(items)
            }
        })

        // Maps the response status: 1 finishes the request (adding the status item only for a
        // state-0 load), 2 and 3 report empty, and any other value is ignored.
        viewModel?.badgeCount?.observe(this, androidx.lifecycle.Observer {
            it?.status?.let {
                when (it) {
                    1 -> {
                        val items = ArrayList<BaseQuickItem>()
                        if (0 == listStatus) {
                            items.add(MallMainStatusItem())
                        }
                        statusController?.onItemsLoaded(items)
                    }
                    2 -> {
                        statusController?.onEmpty()
                    }
                    3 -> {
                        statusController?.onEmpty()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Sets up the view model, click listeners, coin position and list, in an order that loadItems
     * depends on.
     */
    override fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7040).isSupported) return
        // Calls the base setup first; the view lookups below rely on the views it provides.
        super.initView()
        // The list asks for its first page as soon as its adapter is attached (initRecyclerView
        // below, before initData), so the view model is there from here on.
        viewModel = ViewModelProviders.of(this).get(MallViewModel::class.java)

        // Paired with removeListener in releaseResources.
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

        // First positioning attempt; it is repeated from the user info observer once the coin text
        // is set.
        updateCoinPosition()

        // Must stay after the view model is created, since attaching the adapter triggers
        // loadItems and fetchPage.
        initRecyclerView()
    }

    /**
     * Refreshes the coin content on every resume, so values changed elsewhere show up on return;
     * it passes the same "2" argument as fetchPage.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7041).isSupported) return
        super.onResume()
        viewModel?.fetchContent(2.toString())
    }

    /**
     * Next page to request; reset to 1 for state 0 and otherwise advanced by the count observer.
     */
    private var page = 1

    /**
     * 初始化商品列表
     */
    private fun initRecyclerView() {
        // Configures the adapter and binds it to the RecyclerView; the adapter then asks for items
        // through the requester.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7042).isSupported) return
        // The load-more footer is hidden unless enabled, and the flag observer enables or disables
        // it.
        adapter.setLoadMoreAlwaysVisible(false)
        adapter.setHeaderEnabled(true)
        adapter.setLoadMoreStatus(resources.getColor(R.color.c_193b80_alpha_60))
        // Each request records its state and controller before fetching, because the observers
        // answer through statusController and the badge observer reads listStatus.
        adapter.setItemsRequester(object : StatusListener<BaseQuickItem> {
            override fun loadItems(state: Int, controller: StatusController<BaseQuickItem>) {
                listStatus = state
                // State 0 restarts paging from the first page, with a fresh row. Other states keep
                // the page advanced by the count observer. Pages hold 10 items.
                if (state == 0) {
                    page = 1
                    itemCount = 0
                }
                statusController = controller
                // The result comes back through the categories, count, flag and badgeCount
                // observers in initData, not as a return value.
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
        // Plays the basket once, 2 s later, only while the expiring-coins line shows text; the
        // shake end listener calls this again, so it repeats while that text is present.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7043).isSupported) return
        val textView = findViewCached(R.id.mall_tv_activity_main_coin_overdue) as AppCompatTextView?
        if (!textView?.text.isNullOrEmpty()) {
            // The delayed runnable looks the basket view up again when it runs instead of holding
            // a reference from now.
            AppHolder.getMainHandler().postDelayed({
                (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.playAnimation()
            }, 2000)
        }
    }

    /**
     * Translation at which the action bar sub-root rests, computed as coin width plus end margin
     * in updateCoinPosition.
     */
    internal var coinEndX = 0f

    /**
     * Current start point of the coin slide; ShowExchangeHistory1 moves it toward coinEndX frame
     * by frame, so a restarted slide continues from where the last one stopped.
     */
    internal var coinStartX = coinEndX

    /**
     * 播放兑换框动画
     */
    private fun playBasketAnimation() {
        // Chooses the basket animation by comparing the mall count stored on the last back press
        // with the current one.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7044).isSupported) return

        // The key holds the user id; with no user the interpolated id is the text "null". The
        // default -1 means nothing has been stored for this key.
        val historyCount = LocalCommonSettingHelper.getInstance().getDefaultStore().getInt("mall_key_count_prefix_${UserInfoDelegate.getUserInfo()?.id}", -1)
        Logger.log("$this.startBasketAnimation 242: $historyCount")
        Logger.log("$this.startBasketAnimation 245: ${UserInfoDelegate.getUserInfo()?.mallCount}")
        // Examples: nothing stored gives the first-show branch; stored 5 and current 5 gives the
        // still shake; stored 3 and current 5 gives the played shake with the second voice tip.
        val composition =
            when {
                -1 == historyCount -> {
                    // 第一次启动（没有兑换历史）
                    voicePlayer.play(
                        this,
                        R.raw.er_mall_voice_activity_main_basket_first_show
                    )
                    // On the first visit the full basket is used when the user has any mall count,
                    // otherwise the empty basket.
                    if ((UserInfoDelegate.getUserInfo()?.mallCount ?: 0) > 0)
                        loadFullComposition()
                    else loadEmptyComposition()
                }
                // No increase since the last visit: the shake composition is shown on its final
                // frame without playing, and only the delayed shake is scheduled.
                historyCount >= (UserInfoDelegate.getUserInfo()?.mallCount ?: 0) -> {
                    (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).updateView()
                    loadShakeComposition()?.let {
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.cancelAnimation()
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setProgress(
                            1f
                        )
                        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setComposition(
                            it
                        )
                    }
                    // Returns early so the shared play block below does not restart the animation
                    // from progress 0.
                    postBasketShake()
                    return
                }
                else -> {
                    // The count went up: play the second voice tip and play the shake from the
                    // start.
                    voicePlayer.play(
                        this,
                        R.raw.er_mall_voice_activity_main_basket_second_show
                    )
                    (findViewCached(R.id.mall_tv_activity_main_coin) as AppCompatTextView).updateView()
                    loadShakeComposition()
                }
            }
        // Shared play path for the first-show and increased-count branches: cancel, rewind to 0,
        // swap the composition, play.
        composition?.let {
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.cancelAnimation()
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setProgress(
                0f
            )
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setComposition(
                it
            )
            (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.playAnimation()
        }
    }

    /**
     * Points the basket view at the shake image folder, adds an end listener that schedules the
     * next shake, and loads the composition synchronously from assets.
     */
    internal fun loadShakeComposition(): LottieComposition? {
        // A redirect that handles this call returns its own composition instead.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7045)
        if (result.isSupported)
            return result.result as LottieComposition?
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setImageAssetsFolder(
            "lottie/mall_lottie_activity_main_basket_shake"
        )
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.addAnimatorListener(object :
            AnimatorListenerAdapter() {
            // After each shake ends, postBasketShake decides whether another one follows.
            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 7063).isSupported) return
                postBasketShake()
            }
        })
        return LottieComposition.Factory.fromFileSync(this, "lottie/mall_lottie_activity_main_basket_shake.json")
    }

    /**
     * Binds the frame listeners before the empty-basket assets and composition are set.
     */
    private fun loadEmptyComposition(): LottieComposition? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7046)
        if (result.isSupported)
            return result.result as LottieComposition?
        bindBasketListeners()
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.setImageAssetsFolder(
            "lottie/mall_lottie_activity_main_basket_empty"
        )
        // Loads the composition synchronously on the calling thread.
        return LottieComposition.Factory.fromFileSync(this, "lottie/mall_lottie_activity_main_basket_empty.json")
    }

    /**
     * Same as loadEmptyComposition but with the full-basket assets.
     */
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

    /**
     * Starts true; the user info observer clears it and triggers playBasketAnimation once.
     */
    private var basketAnimPending = true

    /**
     * Attaches basketAnimListener for frame updates and removes it when the animation ends, so it
     * only follows the first-show play.
     */
    private fun bindBasketListeners() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7048).isSupported) return
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.addAnimatorUpdateListener(
            basketAnimListener
        )
        (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.addAnimatorListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 7062).isSupported) return
                (findViewCached(R.id.mall_lv_activity_main_basket) as RecycleLottieView?)?.removeUpdateListener(
                    basketAnimListener
                )
            }
        })
    }

    /**
     * Frame listener built with this activity; bindBasketListeners adds it and the end listener
     * removes it.
     */
    private val basketAnimListener = BasketFrameListener(this)

    /**
     * Stores the current mall count after leaving, so the next visit's playBasketAnimation can
     * compare against it.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7049).isSupported) return
        super.onBackPressed()
        // Uses the same per-user key that playBasketAnimation reads; a missing count is stored as
        // 0.
        LocalCommonSettingHelper.getInstance().getDefaultStore().putInt(
            "mall_key_count_prefix_${UserInfoDelegate.getUserInfo()?.id}",
            UserInfoDelegate.getUserInfo()?.mallCount ?: 0
        )
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7050).isSupported) return
        super.onStop()
        // Stops playback when the screen is no longer visible; the player is released later in
        // releaseResources.
        voicePlayer.stop()
    }

    /**
     * Frees the player, resets the view model, drops the pending list callback and unregisters
     * from the repository.
     */
    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7051).isSupported) return
        super.releaseResources()
        voicePlayer.release()
        viewModel?.reset()
        statusController = null
        MallRepository.instance.removeListener(this)
    }

    /**
     * Current width of the exchange history root during animation; ShowExchangeHistory2 grows it
     * back to historyWidth. It starts at 0 and is set to historyWidth when that is first measured.
     */
    internal var historyTargetWidth = historyWidth

    // ------------------ 标题栏动画 ------------------
    internal var historyStartPadding = AppHolder.getApplication()
        .getResources().getDimension(R.dimen.er_mall_iv_activity_exchange_history_start_padding)
        .toInt()
    /**
     * Padding values read from the application resources when the activity object is created.
     */
    internal var historyEndPadding = AppHolder.getApplication()
        .getResources()
        .getDimension(R.dimen.er_mall_iv_activity_exchange_history_end_padding).toInt()
    /**
     * Tracks the padding currently applied, starting from the start padding.
     */
    internal var historyCurrentPadding = historyStartPadding

    /**
     * 更新金币栏位置
     */
    private fun updateCoinPosition() {
        // Moves the action bar sub-root right by the coin view's width plus end margin, and
        // records that value as both ends of the coin slide.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7052).isSupported) return
        // Skipped while animating, so an animation that is reading coinStartX and coinEndX is not
        // disturbed.
        if (isAnimating) return
        (findViewCached(R.id.mall_cv_activity_main_coin_root) as CoinView?)?.post {
            // Posted so the width is read after layout, e.g. width 120 px plus margin 12 px gives
            // 132.
            coinEndX =
                ((findViewCached(R.id.mall_cv_activity_main_coin_root) as CoinView).width + ((findViewCached(
                    R.id.mall_cv_activity_main_coin_root
                ) as CoinView).layoutParams as LinearLayout.LayoutParams).marginEnd).toFloat()
            coinStartX = coinEndX
            (findViewCached(R.id.mall_lyt_activity_main_action_bar_sub_root) as LinearLayout?)?.translationX =
                coinEndX
        }


    }

    /**
     * Read by ShowExchangeHistory1 for its duration; the scroll offset passed to onScrollChanged
     * is a separate parameter with the same name.
     */
    internal var offsetY: Float = 0f

    /**
     * 列表滚动时标题动画
     */
    override fun onScrollChanged(offsetY: Float) {
        if (PatchProxy.proxy(arrayOf(offsetY), this, changeQuickRedirect, false, 7053).isSupported) return
        // Widths are measured on the first scroll callback after layout; a 0 result is measured
        // again on the next call.
        if (0 == historyWidth) {
            historyWidth =
                (findViewCached(R.id.mall_lyt_activity_main_exchange_history_root) as LinearLayout).width
            historyTargetWidth = historyWidth
            historyIconWidth =
                (findViewCached(R.id.mall_iv_activity_exchange_history) as AppCompatImageView).width
        }
        // Does nothing until the coin position and both widths are known, and these values are
        // also the animation divisors.
        if (0f == coinEndX || historyWidth == 0 || historyIconWidth == 0) return

        // Bottom edge of the basket area plus the scroll offset; with density 3, 100 dp is (300 +
        // 0.5) truncated to 300 px.
        val historyY =
            offsetY + (findViewCached(R.id.mall_ryt_activity_main_basket_root) as RelativeLayout).y + (findViewCached(
                R.id.mall_ryt_activity_main_basket_root
            ) as RelativeLayout).height
        // 100dp 换算成 px
        if (0 > historyY - (AppConfigDelegate.getContext().resources.displayMetrics.density * 100 + 0.5f).toInt()) {
            // Example: offsetY -250, basket y 200 and height 300 give 250, below 300, so the
            // history entry is dismissed.
            dismissExchangeHistory()
        } else {
            showExchangeHistory()
        }
    }

    /**
     * Cancels a running dismiss, then builds and starts ExchangeHistoryAnimation, keeping its
     * controller in dismissAnimator.
     */
    private fun showExchangeHistory() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7054).isSupported) return
        if (!isAnimating) return
        if (showAnimator?.isRunning() == true) showAnimator?.cancel()
        dismissAnimator = animators(ExchangeHistoryAnimation(this))
        dismissAnimator?.start()
    }

    /**
     * Cancels a running show, then builds and starts DismissExchangeHistoryBuilder, keeping its
     * controller in showAnimator.
     */
    private fun dismissExchangeHistory() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7055).isSupported) return
        if (isAnimating) return
        if (dismissAnimator?.isRunning() == true) dismissAnimator?.cancel()
        showAnimator = animators(DismissExchangeHistoryBuilder(this))
        showAnimator?.start()
    }

    /**
     * Repository change notifications arrive here but cause no update on this screen.
     */
    override fun onDataChanged() {

    }

    /**
     * Returns each view from the cache after its first lookup; a lookup that returns null is
     * stored as null, so it is searched again on the next call.
     */
    override fun findViewCached(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 7060)
        if (result.isSupported)
            return result.result as View?
        if (viewCache == null)
            viewCache = HashMap()
        var findViewById = viewCache!![id]
        if (findViewById == null) {
            findViewById = findViewById(id)
            viewCache!![id] = findViewById
        }

        return findViewById
    }

    /**
     * Read by the PatchProxy guards of the activity's own methods and anonymous listeners; nested
     * classes have their own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Click handler for the exchange history entry, shared through INSTANCE and opening a page
     * through BrowserRouter.
     */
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

    /**
     * Click handler for the coin view; it opens the detail page.
     */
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

    /**
     * Click handler for the basket area; it opens the same detail page as the coin view.
     */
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

    /**
     * Builds the animation that slides the action bar sub-root from coinStartX to coinEndX.
     */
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
                // The target is looked up with findViewById rather than the activity's cache.
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_action_bar_sub_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.coinEndX - activity.coinStartX) * 330 / (activity.coinEndX - activity.offsetY)).toLong()
                )
                Logger.log(activity.toString() + ".showExchangeHistory1 221: " + animate.duration)
                animate.setInterpolator(AccelerateDecelerateInterpolator())
                // Each frame writes the current translation back to coinStartX, so the next
                // duration covers only the remaining distance; e.g. end 132, start 66 and offsetY
                // 0 give 66 × 330 / 132 = 165 ms.
                animate.animateTranslationX(
                    *floatArrayOf(
                        activity.coinStartX,
                        activity.coinEndX
                    ), onUpdate = { it ->
                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    it as Float
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                7096
                            ).isSupported
                        ) return@animateTranslationX
                        activity.coinStartX = it as Float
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

    /**
     * Builds the animation that widens the exchange history root from historyTargetWidth back to
     * historyWidth.
     */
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
                // Duration is 330 ms scaled by the share of the collapsible range still left,
                // using long division; e.g. width 300, target 120 and icon 60 give 59400 / 240 =
                // 247 ms.
                animate.setTargets(
                    listOf(
                        activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_exchange_history_root)
                    )
                )
                // Duration is scaled by the part of the range still left to animate
                animate.setDuration(
                    ((activity.historyWidth - activity.historyTargetWidth) * 330).toLong() / (activity.historyWidth - activity.historyIconWidth)
                )
                Logger.log(activity.toString() + ".showExchangeHistory2 221: " + animate.duration)
                animate.setInterpolator(AccelerateDecelerateInterpolator())
                // Each frame stores the current width in historyTargetWidth, so an interrupted
                // animation resumes from the reached width.
                animate.animateWidth(
                    *floatArrayOf(
                        activity.historyTargetWidth.toFloat(),
                        activity.historyWidth.toFloat()
                    ), onUpdate = { it: Int ->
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
                        ) return@animateWidth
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

    /**
     * Shared helper that applies one padding value to all four sides of a view.
     */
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
            // A null view is ignored.
            view?.setPadding(padding, padding, padding, padding)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = ShowExchangeHistory3Padding()
        }
    }

    /**
     * When run, fades the expiring-coins text out over 350 ms and then hides it.
     */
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
                // Each builder level has its own guard, so a redirect can replace any level
                // separately.
                animators {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(this),
                            this,
                            changeQuickRedirect,
                            false,
                            7104
                        ).isSupported
                    ) return@animators
                    addSet {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(this),
                                this,
                                changeQuickRedirect,
                                false,
                                7105
                            ).isSupported
                        ) return@addSet
                        addAnimator {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(this),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7106
                                ).isSupported
                            ) return@addAnimator
                            val textView =
                                activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                            setTargets(listOf(textView))
                            // The expiring-coins line fades out, then is hidden at the end.
                            animateAlpha(1f, 0f)
                        }
                        // Interpolator and duration apply to the whole set built in this block.
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 350
                        // Looks the text view up again at the end and hides it only if it exists,
                        // so it stays hidden after the fade.
                        onEnd = {
                            if (!PatchProxy.proxy(
                                    arrayOfNulls<Any>(0),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7107
                                ).isSupported
                            ) {
                                val textView =
                                    activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin_overdue)
                                if (textView != null) {
                                    textView.hide()
                                }
                            }
                        }
                        onStart = {
                            // nothing to do when the animation starts
                        }
                    }
                }.start()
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

    /**
     * Adapter whose load-more view comes from createStatus, which a redirect may replace.
     */
    class StatusAdapter constructor() : BaseQuickAdapter<BaseQuickItem, BaseQuickViewHolder<BaseQuickItem>>() {
        fun createStatus(): LoadMoreStatus {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                7085
            )
            // A redirect that handles the call supplies the status view; otherwise a new
            // LoadMoreStatus is created on each call.
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as LoadMoreStatus
            } else LoadMoreStatus()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns the LoadMoreStatus from createStatus as the adapter's load status config.
         */
        override fun createLoadMoreView(): LoadStatusConfig = createStatus()
    }
}
