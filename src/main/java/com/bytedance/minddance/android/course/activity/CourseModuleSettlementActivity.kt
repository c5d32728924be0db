/*
 * Shows the result screen after a course module ends, with the star count, points, the next step
 * and a chance to retry. Intent extras and the cached lesson are read into fields in initData.
 * initView turns those fields into a Lottie medal or dragon animation, button styles and click
 * handlers. One frame listener on the middle Lottie view triggers the coin, detail and button
 * reveals and the star sounds at fixed frame thresholds. Boolean latches make sure each of these
 * fires only once. The two voice players are freed in onRelease.
 */
package com.bytedance.minddance.android.course.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.i
import com.airbnb.lottie.utils.Utils
import com.bytedance.common.utility.NavigationBarUtils
import com.bytedance.minddance.android.common.utils.ViewUtils
import com.bytedance.minddance.android.course.CourseResources.CourseDrawableRes
import com.bytedance.minddance.android.course.CourseResources.CourseLayoutRes
import com.bytedance.minddance.android.course.CourseResources.CourseRawRes
import com.bytedance.minddance.android.course.CourseResources.CourseResIds
import com.bytedance.minddance.android.course.CourseResources.CourseStringRes
import com.bytedance.minddance.android.course.StepResultLogger
import com.bytedance.minddance.android.course.log.CourseReportLogger
import com.bytedance.minddance.android.course.manager.CourseManager
import com.bytedance.minddance.android.course.manager.LessonCache
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.router.annotation.RouteUri

@RouteUri
class CourseModuleSettlementActivity : CommonActivity() {

    /**星级*/
    private var starCount: Int = 0

    /**积分*/
    private var points: Int = 0

    /**正确数*/
    private var correctCount: Int = 0

    /**课程标题*/
    private var courseTitle: String? = null

    /**课程类型*/
    private var lessonType: Int = 104

    /**步骤类型*/
    private var stepType: Int = -1

    /**下一模块的排序*/
    private var nextModuleOrder: Int = -1

    /**
     * Plays the short star sound each time a star frame is reached in lottieUpdateListener.
     */
    private var primaryPlayer: VoiceTipsPlayer = VoiceTipsPlayer()
    /**
     * Plays the background music that is started when the background Lottie animation starts; it
     * releases itself on completion or error (see initListener).
     */
    private var secondaryPlayer: VoiceTipsPlayer = VoiceTipsPlayer()

    /**
     * Set in initView when stepType is 116. Together with isPassed and !isSpecialCourse it selects
     * the medal animation over the dragon one.
     */
    private var isSpecialStepFlag = false //是否为特殊模块

    /**是否展示1颗星星*/
    private var showStarOne = true

    /**是否展示2颗星星*/
    private var showStarTwo = true

    /**是否展示3颗星星*/
    private var showStarThree = true

    /**是否已经展示过按钮动画*/
    private var buttonsAnimStarted = false

    /**
     * Latch so showCoinDetail runs once, on the first update at or past frame 24.
     */
    private var coinAnimStarted = false

    /**
     * Latch so showDetailCoin runs once, on the first update at or past frame 54.
     */
    private var detailAnimStarted = false

    /**
     * True only when the cached lesson exists and its status is 1005.
     */
    private var isPassed = false

    /**
     * True when the cached lesson's type is 112. It turns off the medal variant.
     */
    private var isSpecialCourse = false

    override fun getLayoutId(): Int {
        return CourseLayoutRes.course_activity_module_settlement
    }

    /**
     * Pushes the back button down by the status bar height so it is not drawn under the status
     * bar.
     */
    override fun initStatusBar() {
        val ivBack = findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_back)
        val layoutParams = ivBack.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin += NavigationBarUtils.getStatusBarHeight(this)
        // Assigning the params back makes the view re-lay itself out with the new margin.
        findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_back)
                .layoutParams = layoutParams
    }

    /**
     * The background player frees itself as soon as it finishes or fails, so the music is played
     * at most once per player instance.
     */
    override fun initListener() {
        secondaryPlayer.setPlaybackListener(object: VoiceTipsPlayer.PlaybackListener {
            override fun onComplete() {
                secondaryPlayer.release()
            }

            override fun onError(code: Int) {
                secondaryPlayer.release()
            }
        })
    }

    /**
     * Must run before initView, which reads every field set here. A missing int extra becomes -1,
     * and a missing lesson leaves the lesson-derived fields null or at their defaults.
     */
    override fun initData() {
        //获取课程 id
        courseLessonId = intent.getStringExtra("course_lesson_id")
        moduleOrder = intent.getIntExtra("order", -1)
        nextModuleOrder = intent.getIntExtra("course_next_module_order", -1)
        val lesson = LessonCache.getLessonMap()[courseLessonId]
        val detail = lesson?.detail
        val stepMap = detail?.steps
        // The step is looked up by the module order as a string key, so with order -1 the key is
        // "-1".
        val stepInfo = if (lesson == null || detail == null || stepMap == null) null else
            stepMap[moduleOrder.toString()]

        isPassed = (lesson != null && 1005 == lesson.status)

        isSpecialCourse = lesson?.typeInfo?.type != null && 112 == lesson.typeInfo?.type

        stepName = stepInfo?.name
        lessonId = lesson?.lessonId
        moduleName = lesson?.title
        // Falls back to 104 when the lesson or its type info is missing.
        lessonType = lesson?.typeInfo?.type ?: 104
        courseTitle = lesson?.title
        points = intent.getIntExtra("point", -1)
        correctCount = intent.getIntExtra("correct", -1)
        starCount = intent.getIntExtra("star", -1)
        stepType = intent.getIntExtra("step_type", -1)
        stepInModuleType = intent.getIntExtra("step_in_module_type", -1)
        levelName = lesson?.levelName ?: ""
        levelUnitLesson = intent.getStringExtra("course_level_unit_lesson") ?: ""
        // Clamps the star count to 0..3 because it is used directly in the Lottie file name and in
        // the star and button thresholds. For example, a missing extra (-1) becomes 0 and 5
        // becomes 3.
        if (starCount < 0) {
            starCount = 0
        }
        if (starCount > 3) {
            starCount = 3
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        super.initView()
        findViewById<AppCompatTextView>(CourseResIds.course_tv_activity_module_settlement_detail_coin).text =
                points.toString()
        findViewById<AppCompatImageView>(CourseResIds.course_tv_activity_module_settlement_again)
                .setOnClickListener(ClickUtils.createClickListener { _ ->
                    CourseManager.getInstance().selectModule(moduleOrder)
                    CourseReportLogger.logAgainClick(lessonId ?: "", moduleName ?: "", levelUnitLesson,stepType)
                    finish()
                })
        isSpecialStepFlag = stepType == 116
        // Star count 3 matches no branch, so all three sound flags stay true. Each false flag here
        // suppresses one star sound in lottieUpdateListener.
        when (starCount) {
            0 -> {
                showStarOne = false
                showStarTwo = false
                showStarThree = false
            }
            1 -> {
                showStarTwo = false
                showStarThree = false
            }
            2 -> {//展示2颗星
                showStarThree = false
            }
        }
        findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next).setOnClickListener(ClickUtils.createClickListener { _ ->
            CourseReportLogger.logNextClick(lessonId ?: "", moduleName ?: "", levelUnitLesson,stepType)
            // Tests bit 4 of stepInModuleType. For example, 5 and 4 is 4, so it passes, while 3
            // and 4 is 0, so it fails. A missing extra (-1) has every bit set, so it also passes.
            if (4 == (stepInModuleType and 4)) {
                // For these lesson types the screen just closes. For the others it closes only
                // when lessonId is non-null, after logging through StepResultLogger.
                if (lessonType == 111 || lessonType == 105 || lessonType == 112) {
                    finish()
                    return@createClickListener
                } else {
                    lessonId?.let {
                        StepResultLogger.onNextClick(lessonType,it)
                        finish()
                    }
                }
                // This runs after finish() has been called, because finish() does not end the
                // click handler.
                if (lessonType == 106 || lessonType == 107 || lessonType == 108) {
                    CourseAppLogUtils.logSeeReportClick(moduleName ?: "", levelUnitLesson, lessonId ?: "")
                }
            } else {
                // When bit 4 is not set and a module order was given, the next module order is
                // selected before closing.
                if (moduleOrder != -1) {
                    CourseManager.getInstance().selectModule(nextModuleOrder)
                    finish()
                }
            }
        })
        findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_back)
                .setOnClickListener(ClickUtils.createClickListener { _ -> finish() })
        // The update listener is attached before playAnimation in showMedalAnimation, so no early
        // frames are missed.
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).addAnimatorUpdateListener(lottieUpdateListener)
        showMedalAnimation()
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // In the medal case the end listener removes itself, so the animation stops at its
                // last frame.
                if (isSpecialStepFlag && isPassed && !isSpecialCourse) {
                    findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).removeAnimatorListener(this)
                } else if (Utils.getAnimationScale(this@CourseModuleSettlementActivity) != 0f) {
                    findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).setMinFrame(370)
                    findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).resumeAnimation()
                }
                // The frame listener is detached at the first end in every case, so the replayed
                // segment never re-triggers reveals or sounds.
                findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).removeUpdateListener(lottieUpdateListener)
            }
        })
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_bg).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                playBgMusic()
            }
        })
        // The button styles follow the same bit-4 and lesson-type split as the next-button click
        // handler. For types 106–108 the "again" button is hidden and the next button becomes "see
        // report".
        if (4 == (stepInModuleType and 4)) {
            when (lessonType) {
                111, 105, 112 -> {
                    findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next).setBackgroundResource(CourseDrawableRes.course_ic_item_module_settlement_ok)
                }
                106, 107, 108 -> {
                    val ivAgain = findViewById<AppCompatImageView>(CourseResIds.course_tv_activity_module_settlement_again)
                    ViewUtils.hide(ivAgain)
                    findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next).setBackgroundResource(CourseDrawableRes.course_ic_item_module_settlement_bg)
                    findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next).setText(CourseStringRes.course_see_report)
                }
                else -> {
                }
            }
        }
        showBackAndCoin()
    }

    /**
     * 播放背景音乐
     */
    fun playBgMusic() {
        secondaryPlayer.play(this, CourseRawRes.course_music_module_settlement_bg)
    }

    /**
     * Makes the coin detail row visible, then scales it in two 300 ms steps, 0 to 1.15 and then
     * 1.15 to 1, so it overshoots and then settles at full size.
     */
    private fun showCoinDetail() {
        val viewDetailCoinRoot = findViewById<LinearLayout>(CourseResIds.course_lyt_activity_module_settlement_detail_coin_root)
        ViewUtils.show(viewDetailCoinRoot)
        val scope = AnimationRunner.build {
            animate {
                targets(listOf(viewDetailCoinRoot))
                scaleRate(0.0f, 1.15f)
                interpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                duration(300)
            }
            animate {
                targets(listOf(viewDetailCoinRoot))
                scaleRate(1.15f, 1f)
                interpolator(PathInterpolator(0.42f, 0f, 0.58f, 1f))
                duration(300)
            }
        }
        scope.start()
    }

    /**
     * Makes the detail coin icon and its number visible, then runs a 700 ms linear alpha animation
     * on both.
     */
    private fun showDetailCoin() {
        val viewDetailCoin = findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_detail_coin)
        ViewUtils.show(viewDetailCoin)
        val detailCoinNumber = findViewById<AppCompatTextView>(CourseResIds.course_tv_activity_module_settlement_detail_coin)
        ViewUtils.show(detailCoinNumber)
        val array = arrayOf<View>(findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_detail_coin), findViewById<AppCompatTextView>(CourseResIds.course_tv_activity_module_settlement_detail_coin))
        val scope = AnimationRunner.build {
            animate {
                targets(array.asList())
                alpha()
                interpolator(LinearInterpolator())
                duration(700)
            }
        }
        scope.start()
    }

    /**
     * Builds the asset name from the variant and the star count. For example, the dragon variant
     * with 2 stars loads "lottie/course_lottie_activity_module_settlement_dragon_2.json", and its
     * images come from the folder with the same prefix.
     */
    private fun showMedalAnimation() {
        val resPackage = if (isSpecialStepFlag && isPassed && !isSpecialCourse) "lottie/course_lottie_activity_module_settlement_medal" else "lottie/course_lottie_activity_module_settlement_dragon"
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).setAnimation(resPackage + "_" + starCount + ".json")
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).setImageAssetsFolder(resPackage)
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).playAnimation()
        // Only the medal variant swaps an image, using the correct count. For example, 7 correct
        // answers gives "number_7.png".
        if (isSpecialStepFlag && isPassed && !isSpecialCourse) {
            replaceAssetImage("number.png", "number_" + correctCount + ".png")
        }
    }

    @SuppressLint("RestrictedApi")
    private fun replaceAssetImage(assetName: String, replacement: String) {
        findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).addLottieOnCompositionLoadedListener(object : i {
            override fun a(composition: LottieComposition?) {
                findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle).composition?.let {
                    it.l()?.entries?.forEach { e ->
                        if (assetName == e.value.d()) {
                            val newLottieImage = it.l()
                                    ?.put(e.key, LottieImageAsset(
                                            e.value.a(),
                                            e.value.b(),
                                            e.value.c(), replacement, e.value.e()))
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on every animation frame and compares the current frame with fixed thresholds. Each
     * action is guarded by its own flag so it happens at most once.
     */
    private val lottieUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            val medalLottieView = findViewById<RecycleLottieView>(CourseResIds.course_lottie_activity_module_settlement_middle)
            val curFrame = medalLottieView.frame

            if (!coinAnimStarted && curFrame >= 24) {
                showCoinDetail()
                coinAnimStarted = true
            }

            if (!detailAnimStarted && curFrame >= 54) {
                showDetailCoin()
                detailAnimStarted = true
            }

            // Types 106–108 animate only the next button, because initView hides the "again"
            // button for them.
            var viewsToAnimate: List<View> = listOf(findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next),
                    findViewById<AppCompatImageView>(CourseResIds.course_tv_activity_module_settlement_again))
            if (lessonType == 106 || lessonType == 107 || lessonType == 108) {
                viewsToAnimate = listOf(findViewById<TextView>(CourseResIds.course_tv_activity_module_settlement_next))
            }

            // The outer frame-132 check comes first, so a zero-star result also reveals its
            // buttons at frame 132, not 111. One star reveals them at 132, two at 153 and three at
            // 174.
            if (!buttonsAnimStarted && curFrame >= 132) {
                if (starCount == 0 && curFrame >= 111) {
                    showButtonsAnimation(viewsToAnimate)
                } else if (starCount == 1 && curFrame >= 132) {
                    showButtonsAnimation(viewsToAnimate)
                } else if (starCount == 2 && curFrame >= 153) { //两颗星
                    showButtonsAnimation(viewsToAnimate)
                } else if (starCount == 3 && curFrame >= 174) { //三颗星
                    showButtonsAnimation(viewsToAnimate)
                }
            }

            // The star sounds play at frames 105, 126 and 147. The flags cleared in initView stop
            // the sounds beyond starCount; for example, 1 star plays only at frame 105.
            if (showStarOne && curFrame >= 105) {
                showStarOne = false
                primaryPlayer.play(this@CourseModuleSettlementActivity, CourseRawRes.course_music_module_settlement_star)
            }
            if (showStarTwo && curFrame >= 126) {
                showStarTwo = false
                primaryPlayer.play(this@CourseModuleSettlementActivity, CourseRawRes.course_music_module_settlement_star)
            }
            if (showStarThree && curFrame >= 147) {
                showStarThree = false
                primaryPlayer.play(this@CourseModuleSettlementActivity, CourseRawRes.course_music_module_settlement_star)
            }
        }
    }

    /**
     * Sets the latch first so later frames do not restart the reveal. The views are made visible
     * and then scaled 0 → 1.1 → 0.98 → 1 in three 150 ms steps.
     */
    private fun showButtonsAnimation(views: List<View>) {
        buttonsAnimStarted = true
        views.forEach {
            ViewUtils.show(it)
        }
        AnimationRunner.build {
            animate {
                targets(views)
                scale(0f, 1.1f)
                interpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                duration(150)
            }
            animate {
                targets(views)
                scale(1.1f, 0.98f)
                interpolator(PathInterpolator(0.42f, 0f, 0.58f, 1f))
                duration(150)
            }
            animate {
                targets(views)
                scale(0.98f, 1f)
                interpolator(PathInterpolator(0.42f, 0f, 0.58f, 1f))
                duration(150)
            }
        }.start()
    }

    /**
     * Shows the back button, then runs a 180 ms linear alpha animation on it and on the coin view.
     */
    private fun showBackAndCoin() {
        val viewsToAnimate = listOf(findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_back),
                findViewById<CoinView>(CourseResIds.course_ryt_activity_module_settlement_coin))
        val stubButton = findViewById<AppCompatImageView>(CourseResIds.course_iv_activity_module_settlement_back)
        ViewUtils.show(stubButton)
        AnimationRunner.build {
            animate {
                targets(viewsToAnimate)
                alpha()
                interpolator(LinearInterpolator())
                duration(180)
            }
        }.start()
    }

    /**
     * Frees both voice players when the screen is released. The background player may already have
     * freed itself in its playback listener.
     */
    override fun onRelease() {
        super.onRelease()
        primaryPlayer.release()
        secondaryPlayer.release()
    }

    /**
     * Taken from the cached lesson; used in the click logs and required for the non-exit
     * next-click path.
     */
    private var lessonId: String? = null

    private var stepName: String? = null

    private var courseLessonId: String? = null

    /**
     * Read from the "order" extra; used as the step-map key and re-selected by the "again" button.
     */
    private var moduleOrder: Int = -1

    private var moduleName: String? = ""

    private var levelName: String = ""

    private var levelUnitLesson: String = ""

    /**
     * Read from the "step_in_module_type" extra; only its bit 4 is tested, in both the next-button
     * click handler and the button styling.
     */
    private var stepInModuleType: Int = -1

}
