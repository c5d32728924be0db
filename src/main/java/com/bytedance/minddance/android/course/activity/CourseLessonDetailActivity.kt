/*
 * Shows a lesson's detail page and hands theme-specific view and lifecycle work to a presenter
 * chosen by the lesson's theme id. The lesson is looked up in LessonCache by the id in the intent.
 * When it is cached, the presenter is built at once, and the initViews, onPageResume, afterInit
 * and onBackPressed hooks forward to it. When it is missing and the lesson type extra is 2, the
 * page sets up its own action bar and loading-status helper, observes CourseViewModel and requests
 * the lesson. The lesson that arrives is then cached, a presenter is built and the init hooks are
 * run by hand.
 */
package com.bytedance.minddance.android.course.activity

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.model.DataResult
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.cache.LessonCache
import com.bytedance.minddance.android.course.presenter.DefaultLessonPresenter
import com.bytedance.minddance.android.course.presenter.LessonPresenter
import com.bytedance.minddance.android.course.presenter.Theme105LessonPresenter
import com.bytedance.minddance.android.course.presenter.Theme106To108LessonPresenter
import com.bytedance.minddance.android.course.presenter.Theme111LessonPresenter
import com.bytedance.minddance.android.course.presenter.Theme112LessonPresenter
import com.bytedance.minddance.android.course.viewmodel.CourseViewModel
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonInfo
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadingStatusHelper
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.PullZoomConfig
import com.bytedance.minddance.android.ui.widget.view.throttleClickListener
import com.bytedance.router.annotation.RouteUri
import kotlinx.android.synthetic.main.course_activity_lesson_detail_root.*

@RouteUri
class CourseLessonDetailActivity : CommonActivity() {
    // Null until initPresenter runs, so every forwarding hook uses a safe call and does nothing
    // before a lesson is known.
    private var presenter: LessonPresenter? = null
    private var statusLayout: LoadingStatusHelper? = null
    private var lessonViewModel: CourseViewModel? = null

    override fun getLayoutId(): Int {
        //绑定页面
        return CourseResources.CourseLayoutRes.course_activity_lesson_detail_root
    }

    // Read from the intent in initData and defaults to 1 when the extra is absent; only 2 lets a
    // lesson missing from the cache be fetched.
    private var lessonType = 1

    override fun initData() {
        //获取课程数据
        val lessonMap = LessonCache.lessonMap
        val lessonId = intent.getStringExtra("course_lesson_id")
        val data: CourseLessonInfo? = lessonMap[lessonId]
        lessonType = intent.getIntExtra("key_course_lesson_type", 1)
        // If the lesson is not cached and the type is anything but 2, nothing is set up and
        // presenter stays null.
        if (data == null) {
            // Order matters: the status helper must exist before the observers use it, and
            // observeViewModel must assign the view model before requestLessonData, whose safe
            // call otherwise does nothing.
            if (2 == lessonType) {
                // data is always null on this path, so applyBlueStyle skips the device-tech
                // recoloring.
                setupActionBar(data)
                setupStatusLayout()
                observeViewModel()
                requestLessonData()
            }
        } else {
            initPresenter(data)
        }


    }

    private fun initPresenter(data: CourseLessonInfo?) {
        val theme_id = data?.getTheme()?.getThemeId()
        // A null lesson, theme or theme id, or any id without a case, falls to
        // DefaultLessonPresenter; for example, id 107 yields Theme106To108LessonPresenter.
        presenter = when (theme_id) {
            105 -> Theme105LessonPresenter(this, data)
            106, 107, 108 -> Theme106To108LessonPresenter(this, data)
            111 -> Theme111LessonPresenter(this, data)
            112 -> Theme112LessonPresenter(this, data)
            else -> DefaultLessonPresenter(this, data)
        }

    }

    private fun setupActionBar(data: CourseLessonInfo?) {
        ImmersedStatusBarUtils.fitStatusBar(this, course_ryt_activity_lesson_detail_action_bar)
        // Adds the horizontal-margin dimension to the top padding left by fitStatusBar; toInt
        // truncates, so a top of 24 plus 16.5 becomes 40.
        course_ryt_activity_lesson_detail_action_bar.setPadding(
            course_ryt_activity_lesson_detail_action_bar.paddingStart,
            (course_ryt_activity_lesson_detail_action_bar.paddingTop
                    + resources.getDimension(CourseResources.CourseDimenRes.public_activity_horizontal_margin)).toInt(),
            course_ryt_activity_lesson_detail_action_bar.paddingEnd,
            course_ryt_activity_lesson_detail_action_bar.paddingBottom
        )
        applyBlueStyle(data)
        course_iv_activity_lesson_detail_back.setOnClickListener(throttleClickListener {
            onBackPressed()
        })
    }

    override fun initViews() {
        presenter?.initViews()
    }

    override fun onPageResume() {
        super.onPageResume()
        presenter?.onPageResume()
    }


    override fun onBackPressed() {
        // super runs first, so the presenter is told only after the default back handling has
        // started.
        super.onBackPressed()
        presenter?.onBackPressed()
    }

    override fun afterInit() {
        super.afterInit()
        presenter?.afterInit()
    }

    override fun initActions() {
    }

    private fun setupStatusLayout() {
        statusLayout = LoadingStatusHelper(
            course_lyt_activity_lesson_detail_root,
            course_pyt_activity_lesson_detail_zoom
        )
        statusLayout?.setConfig(
            PullZoomConfig().textSize(14f)
                .textColor(resources.getColor(CourseResources.ColorIds.c_193b80_alpha_60))
        )
        // Status 1 is shown before the first request; tips updates later move it to 2 or 3.
        statusLayout?.setStatus(1, 0)
        statusLayout?.setOnStatusClickListener(object : LoadingStatusHelper.LoadingStatusListener {
            override fun onStatusClick(i: Int) {
                //状态3时点击重新加载
                if (i == 3) {
                    // Resets to status 1 before re-requesting, so a retry shows the same state as
                    // the first load.
                    statusLayout?.setStatus(1, 0)
                    requestLessonData()
                }
            }
        })
    }

    private fun observeViewModel() {
        //观察加载状态与课程数据
        lessonViewModel =
            ViewModelProviders.of(this@CourseLessonDetailActivity)
                .get(CourseViewModel::class.java)
        lessonViewModel?.getTipsLiveData()?.observe(this@CourseLessonDetailActivity, object : Observer<DataResult<Int>?> {
            override fun onChanged(data: DataResult<Int>?) {
                // Null results or null data are ignored, and tips values other than 1 and 2 leave
                // the status unchanged.
                val tips = data?.getData() ?: return
                LogUtils.debug(this@CourseLessonDetailActivity.toString() + ".mTipsLiveData: ")
                when (tips) {
                    // Tips 1 maps to status 2 and tips 2 to status 3, the status whose click
                    // triggers a retry.
                    1 -> statusLayout?.setStatus(2, 0)
                    2 -> statusLayout?.setStatus(3, 0)
                    else -> {
                    }
                }
            }
        })
    //页面刷新
        lessonViewModel?.getLessonLiveData()?.observe(this@CourseLessonDetailActivity, object : Observer<DataResult<CourseLessonInfo?>?> {
            override fun onChanged(result: DataResult<CourseLessonInfo?>?) {
                // Only non-null lesson data acts; switchStatus(0) runs before the id check, so a
                // lesson without an id still changes the status but is neither cached nor shown.
                result?.getData()?.let {
                    statusLayout?.switchStatus(0)
                    val lessonId = it.getLessonId() ?: return
                    // Caching by id lets a later opening of the same lesson take the cached path
                    // in initData.
                    LessonCache.lessonMap[lessonId] = it
                    // The presenter exists only from here, so the init hooks are called by hand in
                    // the usual order; each new lesson builds a fresh presenter that replaces the
                    // previous one.
                    initPresenter(it)
                    initViews()
                    initActions()
                    afterInit()

                }
            }
        })
    }

    private fun requestLessonData() {
        lessonViewModel?.fetchLessonDetail()
    }

    // Sets a dark status-bar font and the blue back arrow; the device-tech label gets its blue
    // color and icon only when data is non-null.
    fun applyBlueStyle(data: CourseLessonInfo?) {
        ImmersedStatusBarUtils.setStatusBarDarkFont(this)
        course_iv_activity_lesson_detail_back.setImageResource(
            CourseResources.CourseDrawableRes.common_ic_arrow_c_193b80_alpha_60
        )
        data?.let {
            course_tv_activity_lesson_detail_device_tech.setTextColor(
                ContextCompat.getColor(
                    this@CourseLessonDetailActivity
                    , CourseResources.ColorIds.c_193b80_alpha_60
                )
            )
            val icon: Drawable? = ContextCompat.getDrawable(
                this@CourseLessonDetailActivity
                , CourseResources.CourseDrawableRes.course_device_tech_icon_blue
            )
            // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
            // minimum size first; without them the icon would not show.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            course_tv_activity_lesson_detail_device_tech.setCompoundDrawables(icon, null, null, null)
        }
    }


    // Counterpart of applyBlueStyle: a light status-bar font, a white arrow and label, and the
    // plain device-tech icon, applied whatever the lesson.
    fun applyLightStyle() {
        ImmersedStatusBarUtils.setStatusBarLightFont(this)
        course_iv_activity_lesson_detail_back.setImageResource(
            CourseResources.CourseDrawableRes.common_ic_arrow_white
        )
        course_tv_activity_lesson_detail_device_tech.setTextColor(
            ContextCompat.getColor(
                this@CourseLessonDetailActivity
                , CourseResources.ColorIds.white
            )
        )
        val icon: Drawable? = ContextCompat.getDrawable(
            this@CourseLessonDetailActivity
            , CourseResources.CourseDrawableRes.course_device_tech_icon
        )
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        course_tv_activity_lesson_detail_device_tech.setCompoundDrawables(icon, null, null, null)
    }

    companion object


}
