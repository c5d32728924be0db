/*
 * Drives the course home screen by observing several CourseViewModel LiveData streams and,
 * depending on the package status, showing either an embedded browser fragment or a paged lesson
 * list with a pinned current-lesson panel. onResume asks the view model for the package status,
 * and its observer toggles the browser layer, the list and the title bar's lesson-list button; for
 * status 4 it also requests the page held in page_index. The adapter's StatusListener records
 * loadState, which is 0 on refresh, and then either reloads from page 1 or loads the next page.
 * The list observer turns each page into title and lesson items and fills LessonCache and
 * lessonIndexMap. Scrolling the NestedScrollView fades the title bar and switches it between light
 * and dark icons, and a lesson tap stores a list position in initAction, which requestOrder later
 * hands to CourseManager.handleOrder.
 */
package com.bytedance.minddance.android.course.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.constant.CommonConstants
import com.bytedance.minddance.android.common.data.DataResult
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.utils.drawable.DrawableUtils
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.StepResultLogger
import com.bytedance.minddance.android.course.helper.CurrentLessonHelper
import com.bytedance.minddance.android.course.item_view.CourseLessonMainItem
import com.bytedance.minddance.android.course.item_view.CourseLessonMainTitleItem
import com.bytedance.minddance.android.course.manager.CourseManager
import com.bytedance.minddance.android.course.manager.LessonCache
import com.bytedance.minddance.android.course.model.CourseScheduleList
import com.bytedance.minddance.android.course.utils.CourseLessonFormatter
import com.bytedance.minddance.android.course.view_model.CourseViewModel
import com.bytedance.minddance.android.er.course.base.api.callback.CourseOrderCallback
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonInfo
import com.bytedance.minddance.android.service.browser.BrowserFragment
import com.bytedance.minddance.android.service.browser.BrowserWebViewProvider
import com.bytedance.minddance.android.service.browser.bridge.AppActionBridge
import com.bytedance.minddance.android.service.browser.bridge.DefaultJsBridgeListener
import com.bytedance.minddance.android.service.browser.bridge.JsBridgeListener
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.LessonQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.QuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadingStatusHelper
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.PullZoomConfig
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusListener
import com.bytedance.minddance.android.ui.widget.dialog.LoadingDialog
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar
import com.bytedance.minddance.android.ui.widget.view.titlebar.TitleBarListener
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.j
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

@RouteUri
class CourseMainActivity : CommonActivity(), CourseOrderCallback {

    /**
     * Action of the most recent adapter load request. A value of 0 marks a refresh, and several
     * observers check it to decide whether to reset the empty view and the current-lesson panel.
     */
    private var loadState: Int = 0
    /**
     * 课程结构参数包装类
     */
    private var courseStructureResource: DataResult<CourseLessonInfo>? = null
    /**
     * Created on the first successful bind and reused for the current-lesson container after that.
     */
    private var currentLessonHelper: CurrentLessonHelper? = null

    /**
     * Taken from the browser fragment when the fragment provides one. onBackPressed walks its
     * history before leaving the screen.
     */
    private var webView: WebView? = null
    /**
     * Becomes non-null once the browser layer has been set up. Its presence limits bridge
     * registration and fragment attachment to a single run.
     */
    private var browserBridge: JsBridgeListener? = null

    /**
     * 当前课程
     */
    private var currentCourseLesson: CourseLessonInfo? = null

    /**
     * 课程目录按钮
     */
    private var lessonListView: TextView? = null
    /**
     * Tracks whether lessonListView is currently added to the title bar, so each show or hide adds
     * or removes it at most once.
     */
    private var lessonListShown = false
    /**
     * Set by the scroll listener when the title bar switches to dark icons (true) or light icons
     * (false), and read by setLessonListVisible to pick matching drawables. The unlock observer
     * does not write this field.
     */
    private var unlocked = false
    /**
     * 课程列表相关数据
     */
    private var adapter: BaseQuickAdapter<BaseTestItem, QuickViewHolder<BaseTestItem>>? = null
    /**
     * Handed in by the adapter on each load; setData and loadFailed report results back through
     * it. Cleared in releaseResources.
     */
    private var statusDataView: StatusHolder<BaseTestItem>? = null
    private var emptyStatusView: LoadingStatusHelper? = null
    /**
     * Next page to request. It resets to 1 on refresh and is otherwise one past the index reported
     * by mPageIndexLiveData; for example, a reported 2 makes the next load ask for page 3.
     */
    private var page_index = 1

    /**
     * List position of the lesson opened last, or -1 until one is opened. requestOrder passes it
     * to handleOrder.
     */
    private var initAction: Int = -1

    /**
     * Created with the activity as its context and only passed on to CourseManager.handleOrder.
     */
    private val orderHelper: LoadingDialog = LoadingDialog(this)

    /**
     * Maps a lesson id to its computed list position. Entries are only ever added, never removed,
     * so ids seen on earlier pages keep their entries across refreshes.
     */
    private val lessonIndexMap = LinkedHashMap<String, Int>()
    /**
     * LazyThreadSafetyMode.NONE skips locking. ViewModelProviders scopes the view model to this
     * activity.
     */
    private val mViewModel: CourseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(CourseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return CourseResources.CourseLayoutRes.course_activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActivityFlags(512L)
        super.onCreate(savedInstanceState)
    }

    override fun initTitleBar() {
        val commonTitleBar = findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)
        commonTitleBar.setHorizontalMargin(resources.getDimension(CourseResources.CourseDimenRes.public_activity_horizontal_margin).toInt())
        ImmersedStatusBarUtils.setWhiteStatusBar(this)
    }

    /**
     * Registers with CourseManager first; releaseResources unregisters. Every observer below is
     * bound to this activity's lifecycle.
     */
    override fun initViewModelObservers() {
        CourseManager.getInstance().register(this)

        mViewModel.mPackageStatusLiveData.observe(this, Observer<DataResult<Int>> {
            // Null results and empty content are ignored.
            val status = it?.getContent() ?: return@Observer
            CourseAppLogUtils.logPackageStatus(status)
            when (status) {
                // Statuses 2 and 3 hand the screen to the browser layer. The list and the
                // current-lesson panel are hidden and the list data is emptied before the browser
                // is shown.
                2, 3 -> {
                    setLessonListVisible(true)
                    //隐藏课程列表
                    hideCourseList()
                    //隐藏当前课程
                    hideCurrentLessonPanel()
                    emptyStatusView?.dismiss()
                    statusDataView?.setData(ArrayList<BaseTestItem>())
                    showBrowserLayer(status)
                }
                // Status 4 shows the list and requests the page currently held in page_index.
                4 -> {
                    setLessonListVisible(true)
                    // 隐藏browser内容
                    hideBrowserLayer()
                    //显示课程列表
                    showCourseList()
                    selectLesson(page_index)
                }
                else -> {
                    // Any other status removes the lesson-list button, shows the list area with
                    // empty status 2 and clears the data.
                    setLessonListVisible(false)
                    //隐藏browser内容
                    hideBrowserLayer()
                    //显示课程列表
                    showCourseList()
                    //隐藏当前课程
                    hideCurrentLessonPanel()
                    emptyStatusView?.showStatus(2)
                    statusDataView?.setData(ArrayList<BaseTestItem>())
                }
            }
        })
        mViewModel.mCourseLessonStructureList.observe(this, CourseLessonListObserver())
        // Binding is posted to the handler so it runs after the current message. If the
        // current-lesson container is not found, the result is kept in courseStructureResource for
        // the list observer to bind later.
        mViewModel.mCurrentLessonLiveData.observe(
            this,
            Observer<DataResult<CourseLessonInfo>> { c ->
                BaseApplication.handler.post {
                    // The part after ?: is a lambda that is invoked immediately, so it runs only
                    // when findViewById returns null.
                    findViewById<ConstraintLayout>(CourseResources.CourseResIds.course_ryt_activity_main_current)?.apply {
                        bindCurrentLesson(this, c)
                        courseStructureResource = null
                    } ?: {
                        //先记录
                        courseStructureResource = c
                    }()
                }
            }
        )

        // This local value shadows the field of the same name and only reaches the adapter.
        mViewModel.mUnlockLiveData.observe(this, Observer<DataResult<Boolean>> {
            val unlocked: Boolean = it?.getContent() ?: return@Observer
            adapter?.setUnlocked(unlocked)
        })

        // The view model reports the page it just loaded, so the next load asks for the page after
        // it.
        mViewModel.mPageIndexLiveData.observe(this, Observer<DataResult<Int>> {
            val next_index: Int = it?.getContent() ?: return@Observer
            page_index = next_index + 1
        })

        mViewModel.mTipsLiveData.observe(this, Observer<DataResult<Int>> {
            val it: Int = it?.getContent() ?: return@Observer
            LogUtils.log("$this.mTipsLiveData: $it")
            // Tip values act differently during a refresh (loadState 0) than during load-more. Tip
            // 1 empties the list. Tip 2 reports a failure and, on refresh, also shows empty status
            // 3, which retries when tapped. Tip 3 only reports a failure.
            when (it) {
                1 -> {
                    if (loadState == 0) {
                        hideCurrentLessonPanel()
                        emptyStatusView?.dismiss()
                    }
                    statusDataView?.setData(ArrayList<BaseTestItem>())
                }
                2 -> {
                    if (loadState == 0) {
                        hideCurrentLessonPanel()
                        emptyStatusView?.showStatus(3)
                        setLessonListVisible(false)
                    }
                    statusDataView?.loadFailed()
                }
                3 -> {
                    statusDataView?.loadFailed()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Adds or removes the lesson-list TextView in the title bar and sets the right drawable to
     * match the light or dark style held in unlocked. The TextView is created once and then
     * reused; its click logs the event and opens StepResultLogger with 2 and the chest subtitle.
     */
    private fun setLessonListVisible(visible: Boolean) {
        if (visible) {
            if (lessonListView == null) {
                lessonListView = TextView(this)
                lessonListView?.let {
                    it.setOnClickListener(ClickUtils.debounceClick {
                        CourseAppLogUtils.logLessonChestClick()
                        StepResultLogger.open(
                            this@CourseMainActivity,
                            2,
                            null,
                            this@CourseMainActivity.getString(CourseResources.CourseStringRes.course_item_lesson_sub_title_chest)
                        )
                    })
                }
            }
            // Drawables follow the title style: dark-tinted icons when unlocked is true, light
            // ones otherwise.
            if (unlocked) {
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
                    CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list_c_193b80_alpha_60
                )
                lessonListView?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableUtils.getDrawable(
                            this,
                            CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_unpack_c_193b80_alpha_60
                        ),
                        null,
                        null,
                        null
                    )
                }
            } else {
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
                    CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list
                )
                lessonListView?.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableUtils.getDrawable(
                            this,
                            CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_unpack
                        ),
                        null,
                        null,
                        null
                    )
                }
            }
            // The view is added only while it is not already shown. addRightView must give it
            // LinearLayout.LayoutParams, because the cast below throws otherwise.
            if (!lessonListShown) {
                lessonListShown = true
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar).addRightView(lessonListView, 0)
                (lessonListView?.layoutParams as LinearLayout.LayoutParams).let {
                    it.gravity = Gravity.CENTER_VERTICAL
                    // Converts 8dp to pixels with rounding; at density 2.75, 8 * 2.75 + 0.5 =
                    // 22.5, which truncates to 22.
                    it.marginEnd = (BaseApplication.inst.resources.displayMetrics.density * (8) + 0.5f).toInt()
                }
            }
        } else {
            if (unlocked) {
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
                    CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list_c_193b80_alpha_60
                )
            } else {
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
                    CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list_grey
                )
            }
            // The view is removed only if it was added, so repeated hide calls do nothing.
            if (lessonListShown) {
                lessonListShown = false
                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.removeRightView(lessonListView)
            }
        }
    }

    /**
     * Besides wiring the title bar, this sets up the lesson list and then the status view. The
     * status view's retry uses the adapter, which is created first.
     */
    override fun setTitleBarListener() {
        super.setTitleBarListener()
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar).setListener(object : TitleBarListener {
            override fun onRightClick() {
                // Logs the status, falling back to 0 when none has arrived yet. Navigation happens
                // for every status except 1, including when no status is known.
                CourseAppLogUtils.logLessonListClick(mViewModel.mPackageStatusLiveData.value?.peekContent() ?: 0)
                val packageStatus = mViewModel.mPackageStatusLiveData.value?.peekContent()
                if (packageStatus == null || 1 != packageStatus) {
                    j.a(this@CourseMainActivity, "//course/lesson_list")
                        .a("course_package_status", packageStatus)
                        .a()
                }
            }

            override fun onTitleClick() {

            }

            override fun onBackClick() {
                onBackPressed()
            }
        })
        setupLessonList()
        setupStatusView()
    }

    /**
     * Builds the paging adapter around the NestedScrollView and attaches it to the RecyclerView.
     * The scroll listener drives the title bar's look, and the StatusListener turns load requests
     * into view-model calls.
     */
    private fun setupLessonList() {
        adapter = LessonQuickAdapter<BaseTestItem, QuickViewHolder<BaseTestItem>>(
            findViewById<NestedScrollView>(CourseResources.CourseResIds.course_nsv_activity_main_sub_root),
            object : NestedScrollView.OnScrollChangeListener {
                // Fade distance of 44dp in pixels; for example, 132 at density 3.
                val c = (BaseApplication.inst.resources.displayMetrics.density * (44) + 0.5f).toInt()
                override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // Alpha byte scaled from the scroll offset. With c = 132, scrollY 22 gives 255
                    // * 22 / 132 = 42, which is hex 2a and colour #2aFFFFFF.
                    val opaque = Integer.toHexString(255 * (scrollY) / (c))
                    opaque.let {
                        // Only values above 0x10 are used as colour text, so the hex part always
                        // has two digits. Past c the value exceeds 255 and would need three
                        // digits, so plain white is used instead; near the top the bar is
                        // transparent.
                        if (0x10 < (255 * (scrollY) / (c))) {
                            if (scrollY <= c) {
                                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setBackgroundColor(Color.parseColor("#${opaque}FFFFFF"))
                            } else {
                                findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setBackgroundColor(ContextCompat.getColor(this@CourseMainActivity, CourseResources.ColorIds.white))
                            }
                        } else {
                            findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }
                    // Foreground alpha falls from 1 to 0 over the first half of c and rises back
                    // to 1 over the second half. With c/2 = 66, scrollY 33 gives 0.5 and scrollY
                    // 99 gives 99 / 66.0 - 1 = 0.5. The light/dark switch happens at the midpoint,
                    // and unlocked keeps the same style from being reapplied on every scroll
                    // event.
                    if (scrollY < c / 2) {
                        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setAlphaWithoutBackground(
                            1 - scrollY.toFloat() / (c / 2))
                        if (unlocked) {
                            unlocked = false
                            applyLightTitleBar()
                        }
                    } else if (scrollY <= c) {
                        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setAlphaWithoutBackground(
                            (scrollY / (c / 2.0) - 1).toFloat())
                        if (!unlocked) {
                            unlocked = true
                            applyDarkTitleBar()
                        }
                    } else {
                        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar).setAlphaWithoutBackground(1f)
                        if (!unlocked) {
                            unlocked = true
                            applyDarkTitleBar()
                        }
                    }
                }
            }).apply {
            // Preloads 3 items ahead and allows both pull-to-refresh and load-more.
            setPreloadCount(3)
            setLoadMoreEnabled(true)
            setRefreshEnabled(true)
            setStatusListener(object : StatusListener<BaseTestItem> {
                // Action 0 is a refresh, so the page counter restarts at 1 and the whole list is
                // reloaded. Any other action loads page_index.
                override fun onLoad(action: Int, status: StatusHolder<BaseTestItem>?) {
                    statusDataView = status
                    loadState = action
                    if (action == 0) {
                        page_index = 1
                        mViewModel.refreshLessonList()
                    } else {
                        selectLesson(page_index)
                    }
                }
            })
        }

        // Inside apply, a bare adapter would name the RecyclerView's own property, so the
        // activity's field is qualified explicitly.
        findViewById<RecyclerView>(CourseResources.CourseResIds.course_ryt_activity_main_list).apply {
            layoutManager = LinearLayoutManager(this@CourseMainActivity)
            adapter = this@CourseMainActivity.adapter
            this.isNestedScrollingEnabled = true
            this.isFocusable = false
        }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    this@CourseMainActivity.getCurrentFocus()?.clearFocus()
                }
            }
        })
    }

    override fun onStatusChanged(status: Int) {
    }

    /**
     * Attaches the loading and empty status helper over the SwipeRefreshLayout, which must be the
     * NestedScrollView's direct parent or the cast fails. The empty state offers a purchase
     * button.
     */
    private fun setupStatusView() {
        emptyStatusView = LoadingStatusHelper(findViewById<NestedScrollView>(CourseResources.CourseResIds.course_nsv_activity_main_sub_root).parent as SwipeRefreshLayout,
            findViewById<NestedScrollView>(CourseResources.CourseResIds.course_nsv_activity_main_sub_root)
        ).apply {
            // The button is 148 by 48 dp with a 12 dp top margin, each converted as dp * density +
            // 0.5 and truncated.
            val layoutParams = LinearLayout.LayoutParams(
                (BaseApplication.inst.resources.displayMetrics.density * (148) + 0.5f).toInt(),
                (BaseApplication.inst.resources.displayMetrics.density * (48) + 0.5f).toInt()
            )
            layoutParams.topMargin = (BaseApplication.inst.resources.displayMetrics.density * (12) + 0.5f).toInt()
            this.setEmptyConfig(
                PullZoomConfig().textSize(14f)
                    .textColor(getResources().getColor(CourseResources.ColorIds.white))
                    .text(getString(CourseResources.CourseStringRes.course_no_lesson))
                    .buttonTextSize(16f)
                    .buttonTextColor(getResources().getColor(CourseResources.ColorIds.white))
                    .buttonClickListener(ClickUtils.debounceClick {
                        CourseAppLogUtils.logPurchaseClick()
                        j.a(this@CourseMainActivity, "//course/purchase")
                            .a("key_buy_trial_and_open_level", true)
                            .a()
                        CourseAppLogUtils.logPurchaseSource("mind_tower")
                    })
                    .buttonLayoutParams(layoutParams)
                    .buttonBackground(CourseResources.CourseDrawableRes.shape_rect_r24_c_16ce74_background)
            )
            this.setTipText(getString(CourseResources.CourseStringRes.course_activity_purchase))
            this.setTipConfig(
                PullZoomConfig().textSize(14f)
                    .textColor(getResources().getColor(CourseResources.ColorIds.white_alpha_60))
            )

            // Starts in status 1. Tapping status 3 switches back to 1 and reloads the adapter.
            this.showStatus(1)
            this.setOnStatusClickListener(object : LoadingStatusHelper.LoadingStatusListener {
                override fun onStatusClick(status: Int) {
                    if (status == 3) {
                        emptyStatusView?.showStatus(1)
                        adapter?.reload()
                    }
                }
            })
        }
    }

    /**
     * The parameter shadows the field; every caller passes page_index explicitly.
     */
    private fun selectLesson(page_index: Int) {
        mViewModel.loadLessonList(page_index)
    }

    /**
     * During a refresh, any content in mTipsLiveData hides the panel instead of binding it.
     * Otherwise the lesson is cached by id, shown and bound to CurrentLessonHelper, and tapping it
     * opens the lesson at its position from lessonIndexMap, or -1 if the list has not placed it
     * yet. A lesson with no id is not bound, a null result changes nothing, and handle's second
     * lambda hides the panel.
     */
    private fun bindCurrentLesson(itemView: ConstraintLayout, result: DataResult<CourseLessonInfo>?) {
        result?.handle({ courseLessonInfo ->
            if (loadState == 0) {
                val packageStatus = mViewModel.mTipsLiveData.value
                if (null != packageStatus?.peekContent()) {
                    hideCurrentLessonPanel()
                    return@handle
                }
            }
            if (null == currentLessonHelper) {
                currentLessonHelper =
                    CurrentLessonHelper(this, findViewById<FrameLayout>(CourseResources.CourseResIds.course_fyt_activity_main_current_lesson_root), -1)
            }
            courseLessonInfo?.lessonId?.let { lessonId ->
                LessonCache.lessonMap.put(lessonId, courseLessonInfo)
                currentCourseLesson = courseLessonInfo
                showCurrentLessonPanel()
                val subTitle = CourseLessonFormatter.getSubTitle(courseLessonInfo)
                currentLessonHelper?.bind(
                    CourseLessonMainItem(
                        lessonId, subTitle, {
                            openCourseLesson(lessonIndexMap.get(lessonId) ?: -1, lessonId, subTitle)
                        }
                    )
                )
            }
        }, {
            hideCurrentLessonPanel()
        })
    }

    /**
     * Hides the browser container and lets the scroll view size to its content again.
     */
    private fun hideBrowserLayer() {
        findViewById<FrameLayout>(CourseResources.CourseResIds.course_fyt_activity_main_browser_fragment)?.let {
            ViewUtils.gone(it)
        }
        findViewById<NestedScrollView>(CourseResources.CourseResIds.course_nsv_activity_main_sub_root)?.setFillViewport(false)
    }

    /**
     * fillViewport stretches the scroll content to the screen so the browser fills it. The bridge
     * and fragment are set up only on the first call; later calls just show the layer, so the URL
     * keeps the status from that first call.
     */
    private fun showBrowserLayer(packageStatus: Int) {
        findViewById<FrameLayout>(CourseResources.CourseResIds.course_fyt_activity_main_browser_fragment)?.let {
            ViewUtils.visible(it)
        }
        findViewById<NestedScrollView>(CourseResources.CourseResIds.course_nsv_activity_main_sub_root)?.setFillViewport(true)
        if (null == browserBridge) {
            browserBridge = DefaultJsBridgeListener()
            browserBridge?.let { AppActionBridge.register(it, lifecycle) }
            attachBrowserFragment(packageStatus)
        }
    }

    /**
     * Reuses a fragment already in the container, such as one the fragment manager restored,
     * before creating a new one. commitNow adds the fragment synchronously, so it is in the
     * manager before its WebView is requested.
     */
    private fun attachBrowserFragment(packageStatus: Int) {
        var browserFragment = supportFragmentManager.findFragmentById(CourseResources.CourseResIds.course_fyt_activity_main_browser_fragment)
        if (null == browserFragment) {
            val args = Bundle()
            putBrowserArguments(args, packageStatus)
            browserFragment = BrowserFragment().apply {
                arguments = args
            }
            supportFragmentManager.beginTransaction()
                .add(CourseResources.CourseResIds.course_fyt_activity_main_browser_fragment, browserFragment)
                .commitNow()
        }
        if (browserFragment is BrowserWebViewProvider) {
            webView = (browserFragment as BrowserWebViewProvider).getWebView()
        }
    }

    private fun putBrowserArguments(args: Bundle, packageStatus: Int) {
        // For example, status 2 yields the base URL plus /h5/recommend-teacher?status=2. Locale.US
        // keeps the digits ASCII.
        args.putString("open_url", CommonConstants.getBaseUrl() + String.format(Locale.US, "/h5/recommend-teacher?status=%d", packageStatus))
        args.putBoolean("AUTO_CHANGE_BOE", true)
    }

    /**
     * Back steps through the browser's history first. Only when the browser cannot go back does
     * the activity handle the press and log the click.
     */
    override fun onBackPressed() {
        if (null != webView && webView?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        super.onBackPressed()
        CourseAppLogUtils.logBackClick(mViewModel.mPackageStatusLiveData.value?.peekContent() ?: 0)
    }

    private fun hideCourseList() {
        findViewById<RecyclerView>(CourseResources.CourseResIds.course_ryt_activity_main_list)?.let {
            ViewUtils.gone(it)
        }
    }

    /**
     * 课程列表展示
     */
    private fun showCourseList() {
        findViewById<RecyclerView>(CourseResources.CourseResIds.course_ryt_activity_main_list)?.let {
            ViewUtils.visible(it)
        }
    }

    private fun hideCurrentLessonPanel() {
        findViewById<ConstraintLayout>(CourseResources.CourseResIds.course_ryt_activity_main_current)?.let {
            ViewUtils.gone(it)
        }
    }

    /**
     * 当前课程展示
     */
    private fun showCurrentLessonPanel() {
        findViewById<ConstraintLayout>(CourseResources.CourseResIds.course_ryt_activity_main_current)?.let {
            ViewUtils.visible(it)
        }
    }

    /**
     * Dark style for a light bar: dark status bar icons and dark-tinted back, list and title
     * drawables. The scroll listener calls it at the fade midpoint, and applyLightTitleBar
     * reverses it.
     */
    private fun applyDarkTitleBar() {
        ImmersedStatusBarUtils.setDarkStatusBar(this)
        lessonListView?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(
                DrawableUtils.getDrawable(this, CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_unpack_c_193b80_alpha_60),
                null,
                null,
                null
            )
        }
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setBackDrawable(
            CourseResources.CourseDrawableRes.common_ic_arrow_c_193b80_alpha_60
        )
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
            CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list_c_193b80_alpha_60
        )
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setTitleTextColor(
            ContextCompat.getColor(
                this,
                CourseResources.ColorIds.c_193b80
            )
        )
    }

    private fun applyLightTitleBar() {
        ImmersedStatusBarUtils.setWhiteStatusBar(this)
        lessonListView?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(
                DrawableUtils.getDrawable(this, CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_unpack),
                null,
                null,
                null
            )
        }
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setBackDrawable(
            CourseResources.CourseDrawableRes.common_ic_arrow_white
        )
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setRightDrawable(
            CourseResources.CourseDrawableRes.course_ic_activity_main_lesson_list
        )
        findViewById<CommonTitleBar>(CourseResources.CourseResIds.common_title_bar)?.setTitleTextColor(
            ContextCompat.getColor(
                this,
                CourseResources.ColorIds.white
            )
        )
    }

    /**
     * Every resume requests the package status again, which re-runs the package status observer
     * and reshapes the screen.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshPackageStatus()
    }

    /**
     * Undoes the registration made in initViewModelObservers and drops the adapter's status
     * holder.
     */
    override fun releaseResources() {
        super.releaseResources()
        statusDataView = null
        mViewModel.release()
        CourseManager.getInstance().unregister(this)
    }


    /**
     * Remembers the list position for a later requestOrder, then opens the lesson through
     * StepResultLogger with 1 and the lesson's id and name.
     */
    private fun openCourseLesson(index: Int, lesson_id: String?, lesson_name: String) {
        initAction = index
        LogUtils.log("$this.initAction: $initAction")
        StepResultLogger.open(this, 1, lesson_id, lesson_name)
    }


    /**
     * Converts each page of schedule data into adapter items. On refresh it also clears
     * LessonCache and then rebinds or re-caches the current lesson, because the clear drops the
     * lesson's entry.
     */
    inner class CourseLessonListObserver : Observer<DataResult<CourseScheduleList.ScheduleData>> {
        override fun onChanged(p: DataResult<CourseScheduleList.ScheduleData>?) {
            p?.getContent()?.let {
                LogUtils.log("${this@CourseMainActivity}.mCourseLessonStructureList: $it")
                if (loadState == 0) {
                    emptyStatusView?.dismiss()
                    LessonCache.lessonMap.clear()
                    if (courseStructureResource != null) {
                        courseStructureResource?.let { courseStructure ->
                            bindCurrentLesson(findViewById(CourseResources.CourseResIds.course_ryt_activity_main_current),
                                courseStructure)
                        }
                    } else {
                        // With no pending result, the current lesson goes back into the cleared
                        // cache; bindCurrentLesson with a null result then changes nothing.
                        currentCourseLesson?.let { lesson ->
                            lesson.lessonId?.let {
                                LessonCache.lessonMap.put(it, lesson)
                            }
                        }
                        bindCurrentLesson(findViewById(CourseResources.CourseResIds.course_ryt_activity_main_current),
                            courseStructureResource)
                    }
                }
                val result = ArrayList<BaseTestItem>()
                // A title item is added only when the page has lessons or schedules.
                if ((it.lessonList?.isNotEmpty() == true) || (it.scheduleList?.isNotEmpty() == true)) {
                    result.add(CourseLessonMainTitleItem(it.title))
                }
                it.lessonList?.forEachIndexed { index, courseLessonStructure ->
                    val size = if (loadState == 0) 0 else adapter?.getData()?.size ?: 0
                    val lastCourseLessonPosition = index + size + 1
                    courseLessonStructure.lessonId?.let {
                        LessonCache.lessonMap.put(it, courseLessonStructure)
                        lessonIndexMap.put(it, lastCourseLessonPosition)
                    }
                    val subTitle = CourseLessonFormatter.getSubTitle(courseLessonStructure)
                    result.add(
                        CourseLessonMainItem(
                            courseLessonStructure.lessonId, subTitle, {
                                openCourseLesson(lastCourseLessonPosition, courseLessonStructure.lessonId, subTitle)
                            }
                        )
                    )
                }
                // Hands the items to the status holder from the last load request.
                this@CourseMainActivity.statusDataView?.setData(result)
            }
        }
    }

    /**
     * Forwards the order request to CourseManager together with the position of the lesson opened
     * last, the adapter, the loading dialog and the view model.
     */
    override fun requestOrder(order: String, status: Int, lessonIndex: Int, position: Int) {
        CourseManager.getInstance().handleOrder(initAction, adapter, order, status, lessonIndex, position, orderHelper, mViewModel)
    }

    override fun onRetry() {
    }
}
