/*
 * Shows a course's lessons grouped by week in a paged, pull-to-refresh list, with a title popup
 * for switching between the user's courses. The adapter's status listener starts each load through
 * the view model and stores the StatusHolder. LiveData observers then turn course, lesson and tip
 * results into list rows and pass them back through that holder. The first course-list result sets
 * courseId, which every later page request depends on. The activity registers as an order callback
 * when observers are set up and unregisters when resources are released.
 */
package com.bytedance.minddance.android.course.activity

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.common.utility.NavigationBarUtils
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.guide.utils.ScreenUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.StepResultLogger
import com.bytedance.minddance.android.course.item_view.CourseLessonListItem
import com.bytedance.minddance.android.course.item_view.CourseLessonListTitleItem
import com.bytedance.minddance.android.course.item_view.CourseLessonTitlePopupItem
import com.bytedance.minddance.android.course.manager.CourseManager
import com.bytedance.minddance.android.course.manager.LessonCache
import com.bytedance.minddance.android.course.model.CourseInfo
import com.bytedance.minddance.android.course.utils.CourseLessonKeyHelper
import com.bytedance.minddance.android.course.view_model.CourseViewModel
import com.bytedance.minddance.android.course.widget.CourseLessonTitlePopupWindow
import com.bytedance.minddance.android.er.course.base.api.callback.CourseOrderCallback
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.DisplayUtils
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.QuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadingStatusHelper
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.PullZoomConfig
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusListener
import com.bytedance.minddance.android.ui.widget.dialog.LoadingDialog
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.annotation.RouteUri

@RouteUri
class CourseLessonListActivity : CommonActivity(), CourseOrderCallback {
    /**
     * Last status reported by the adapter's listener; 0 means the current load restarts from page
     * 1, and observers check it to decide whether to touch the full-screen loading view.
     */
    private var listStatus: Int = 0
    private var courseId: String? = null
    /**
     * Next page to request, since loadPage sends the current value and then increments it.
     */
    private var pageIndex: Int = 1
    /**
     * Adapter position of the last clicked lesson row, -1 until one is clicked; passed on when the
     * lesson order changes.
     */
    private var selectedIndex: Int = -1
    private var packageStatus: Int? = null
    private val loadingDialog: LoadingDialog = LoadingDialog(this, 0L, false)
    private var statusHolder: StatusHolder<BaseTestItem>? = null
    private var loadingStatus: LoadingStatusHelper? = null
    private val adapter: BaseQuickAdapter<BaseTestItem, QuickViewHolder<BaseTestItem>> = BaseQuickAdapter()
    /**
     * Unsynchronized lazy: the view model is created on first access through courseViewModel.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ViewModelProviders.of(this).get(CourseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_lesson_list
    }

    override fun initStatusBar() {
        // After the title bar is adjusted, the horizontal-margin dimension is added to its top
        // padding and the float sum is truncated, so 60 + 16.5 becomes 76.
        ImmersedStatusBarUtils.adjustTitleBar(this, findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root))
        findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).setPadding(
            findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).paddingStart,
            (findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).paddingTop +
                    findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).resources
                        .getDimension(R.dimen.public_activity_horizontal_margin)).toInt(),
            findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).paddingEnd,
            findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).paddingBottom
        )
    }

    override fun initObservers() {
        CourseManager.getInstance().addOrderCallback(this)
        // On the first result only (courseId still null), shows the first course and logs the list
        // view; the popup is rebuilt on every result.
        courseViewModel.getCourseListLiveData().observe(this, Observer {
            if (it == null) return@Observer
            it.getData()?.let { courseList ->
                if (courseId == null && courseList.isNotEmpty()) {
                    findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_list_title_icon).let { icon ->
                        ViewUtils.setVisible(icon)
                    }
                    showCourseInfo(courseList[0])
                    val title = courseList[0]?.getTitle().orEmpty()
                    CourseAppLogUtils.logLessonListShow(title, packageStatus ?: 0)
                }
                showTitlePopup(courseList)
            }
        })
        // Turns one page of weeks into rows: a title row per week, then that week's lessons; weeks
        // with a null or empty lesson list add no rows at all.
        courseViewModel.getCourseAllListInfo().observe(this, Observer {
            it?.getData()?.let { allList ->
                LogUtils.log("$this.mCourseAllListInfo: $allList")
                if (listStatus == 0) loadingStatus?.showContent()
                val testItems = mutableListOf<BaseTestItem>()
                allList.getWeekList()?.forEach { weekInfo ->
                    weekInfo.getLessonList()?.takeIf { list -> list.isNotEmpty() }?.let { lessonList ->
                        testItems.add(CourseLessonListTitleItem(getString(R.string.course_lesson_list_week_title, weekInfo.getWeek())))
                        lessonList.forEachIndexed { index, courseLessonStructure ->
                            courseLessonStructure.getLessonId()?.let { lessonId ->
                                LessonCache.getLessonMap().put(lessonId, courseLessonStructure)
                            }
                            // The saved click position is the adapter's row count before this
                            // page, plus the rows already built for this page, which include
                            // earlier weeks and this week's title row. With 10 rows already shown,
                            // the third lesson (index 2) of the first week gets 10 + 3 = 13.
                            val lastCourseLessonPosition = adapter.getData().size + testItems.size
                            // A week with one lesson gets "type_week_only_one"; with three
                            // lessons, indices 0, 1, 2 become first, center and last.
                            val itemType = when(index) {
                                0 -> if (1 == lessonList.size) "type_week_only_one" else "type_week_first"
                                lessonList.size - 1 -> "type_week_last"
                                else -> "type_week_center"
                            }
                            val subTitle = CourseLessonKeyHelper.getSubTitle(courseLessonStructure)
                            testItems.add(CourseLessonListItem(courseLessonStructure.getLessonId(), subTitle, itemType) {
                                selectedIndex = lastCourseLessonPosition
                                StepResultLogger.openLesson(this, 1, courseLessonStructure.getLessonId(), subTitle)
                            })
                        }
                    }
                }
                // Hands the rows to the holder captured by the adapter's status listener; nothing
                // is shown if no status has been reported yet.
                statusHolder?.onDataLoaded(testItems)
            }
        })
        courseViewModel.getAcquirePackageLiveData().observe(this, Observer {
            it?.getData()?.let { success -> adapter.setPackageAcquired(success) }
        })
        courseViewModel.getTipsLiveData().observe(this, Observer {
            it?.getData()?.let { status ->
                LogUtils.log("$this.mTipsLiveData: $status")
                // Tip status 1 finishes the load with no rows, 2 reports a failed load, and 3 only
                // ends loading.
                when (status) {
                    1 -> {
                        if (listStatus == 0) loadingStatus?.showContent()
                        statusHolder?.onDataLoaded(arrayListOf())
                    }
                    2 -> {
                        // A failed first load switches the loading view to the state whose click
                        // reloads.
                        if (listStatus == 0) loadingStatus?.setStatus(3)
                        // Undoes loadPage's increment so the failed page is requested again: after
                        // page 2 fails, pageIndex goes from 3 back to 2.
                        if (listStatus != 0) pageIndex--
                        statusHolder?.onLoadEnd()
                    }
                    3 -> {
                        statusHolder?.onLoadEnd()
                    }
                }
            }
        })
    }

    override fun initIntentData() {
        // Defaults to 0 when the intent carries no package status; it is only passed to log calls.
        packageStatus = intent.getIntExtra("course_package_status", 0)
    }

    override fun initViews() {
        super.initViews()
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_list_back)?.setOnClickListener(ClickUtils.createClickListener { onBackPressed() })
        initRecyclerView()
        // Must run after initRecyclerView because it looks up the list's parent and wraps the
        // list.
        initLoadingStatus()
    }

    private fun initRecyclerView() {
        adapter.setPreLoadNumber(5)
        adapter.setLoadMoreEnable(true)
        adapter.setRefreshEnable(true)
        // The adapter drives every load through this listener: status 0 resets paging and fetches
        // the course list if no course is known yet, otherwise the first page; any other status
        // requests the next page.
        adapter.setStatusListener(object : StatusListener<BaseTestItem> {
            override fun onStatusChanged(status: Int, holder: StatusHolder<BaseTestItem>) {
                statusHolder = holder
                listStatus = status
                if (status == 0) {
                    pageIndex = 1
                    if (courseId == null) {
                        courseViewModel.loadCourseList()
                    } else {
                        loadPage(courseId, pageIndex)
                    }
                } else {
                    loadPage(courseId, pageIndex)
                }
            }
        })
        findViewById<RecyclerView>(R.id.course_rv_activity_lesson_list).apply {
            layoutManager = LinearLayoutManager(this@CourseLessonListActivity)
            adapter = this@CourseLessonListActivity.adapter
            isNestedScrollingEnabled = true
            isFocusable = false
        }
    }

    private fun initLoadingStatus() {
        // Assumes the list's direct parent is a SwipeRefreshLayout; the cast throws otherwise.
        val layout = findViewById<RecyclerView>(R.id.course_rv_activity_lesson_list)?.parent as SwipeRefreshLayout
        layout.setBackgroundResource(R.color.c_5c3bbd)
        loadingStatus = LoadingStatusHelper(
            layout,
            findViewById<RecyclerView>(R.id.course_rv_activity_lesson_list)
        )
        loadingStatus?.setStyle(
            PullZoomConfig()
                .setTextSize(14f)
                .setTextColor(resources.getColor(R.color.white_alpha_60))
        )
        loadingStatus?.setStatus(1)
        // Only a click in status 3 reacts, restarting the load.
        loadingStatus?.setStatusListener(object : LoadingStatusHelper.LoadingStatusListener {
            override fun onStatusClick(status: Int) {
                when (status) {
                    3 -> refreshLoadingStatus()
                }
            }
        })
    }

    /**
     * Restarts from the loading view and reloads the adapter, which starts over through the status
     * listener.
     */
    private fun refreshLoadingStatus() {
        loadingStatus?.setStatus(1)
        adapter.reload()
    }

    /**
     * Requests the given page and advances the stored index; the parameter shadows the field, so
     * this.pageIndex is the one incremented.
     */
    private fun loadPage(courseId: String?, pageIndex: Int) {
        courseViewModel.loadCourseLessons(courseId, pageIndex)
        this.pageIndex++
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The title is read after super.onBackPressed(), so it still reflects the course shown
        // when leaving.
        CourseAppLogUtils.logLessonListBack(findViewById<AppCompatTextView>(R.id.course_tv_activity_lesson_list_title)?.text.toString(),
            packageStatus ?: 0)
    }

    /**
     * Drops the holder and unregisters the order callback added in initObservers.
     */
    override fun releaseResources() {
        super.releaseResources()
        statusHolder = null
        courseViewModel.release()
        CourseManager.getInstance().removeOrderCallback(this)
    }

    private fun showCourseInfo(data: CourseInfo?) {
        findViewById<AppCompatTextView>(R.id.course_tv_activity_lesson_list_title)?.text = data?.getTitle()
        // When switching courses, the list is reloaded from scratch; on the first course, page 1
        // is requested directly and pageIndex advances to 2.
        if (courseId != null) {
            courseId = data?.getCourseId()
            refreshLoadingStatus()
        } else {
            courseId = data?.getCourseId()
            loadPage(courseId, pageIndex)
        }
    }

    private fun showTitlePopup(list: List<CourseInfo?>) {
        if (list.isNotEmpty()) {
            // Popup offset is screen height plus navigation bar height plus 1dp rounded to pixels,
            // minus the title bar height. With 2000 + 120 + 3 (density 3) - 200 = 1923, and 1803
            // when screen plus navigation bar equals the real screen height, since the bar is then
            // subtracted.
            val offsetY = (ScreenUtils.getScreenHeight(this) + NavigationBarUtils.getBarHeight(this) +
                    (1 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt() -
                    findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).height).let {
                if (ScreenUtils.getScreenHeight(this) + ScreenUtils.getNavigationBarHeight(this) == DisplayUtils.getRealScreenHeight(this)) {
                    it - NavigationBarUtils.getBarHeight(this)
                } else it
            }
            val popupWindow =
                CourseLessonTitlePopupWindow(
                    this,
                    findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_list_title_icon),
                    offsetY
                ) { popupWindow ->
                    val items = mutableListOf<AllFeedItem>()
                    // Null entries are skipped but still count toward index, so index and
                    // selfIndex both refer to positions in the original list.
                    list.forEachIndexed { index, item ->
                        item?.let { info ->
                            items.add(
                                CourseLessonTitlePopupItem(
                                    info,
                                    info.getCourseId() == courseId
                                ) {
                                    // Index of the course selected before this click, 0 if none matches
                                    val selfIndex = list.indexOfFirst { self -> self?.getCourseId() == courseId }.coerceAtLeast(0)
                                    // Must come after selfIndex is found, because this replaces
                                    // courseId and the old selection would be lost.
                                    showCourseInfo(info)
                                    CourseAppLogUtils.logCourseSwitch(info.getTitle().orEmpty(),
                                        packageStatus ?: 0)
                                    popupWindow.changeSelection(selfIndex, index)
                                })
                        }
                    }
                    items
                }
            // One shared listener on both the title text and the arrow icon opens the popup at a y
            // offset equal to the title bar height.
            ClickUtils.createClickListener {
                popupWindow.showAtLocation(it, 0, 0, findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_list_title_root).height)
            }.let {
                findViewById<AppCompatTextView>(R.id.course_tv_activity_lesson_list_title).setOnClickListener(it)
                findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_list_title_icon).setOnClickListener(it)
            }
        }
    }

    override fun onOrderChanged(order: String, courseSubItemOrderInfoList: Int, courseId: Int, layersId: Int) {
        // Passes selectedIndex as given, which is still -1 if no lesson row was clicked.
        CourseManager.getInstance().updateLessonOrder(selectedIndex, adapter, order, courseSubItemOrderInfoList, courseId, layersId, loadingDialog, courseViewModel)
    }

    /**
     * Every access goes through the lazy above, so the view model is resolved once per activity.
     */
    private val courseViewModel
        get() = viewModelLazy.value

    override fun onTabSelected(position: Int) {
    }

}
