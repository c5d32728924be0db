/*
 * Shows an admission-letter screen locked to portrait. A letter Lottie animation plays, and once
 * it passes frame 173 a hidden background Lottie view is revealed and faded in over 100 ms. When
 * that fade ends, or when the back button is tapped, the shared LetterStateHolder.shown flag is
 * set to true, at most once per activity instance. Tapping the revealed background opens the
 * lesson URI from LessonApiHolder through the router.
 */
package com.bytedance.minddance.android.er.course.base.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.minddance.android.common.extensions.isHidden
import com.bytedance.minddance.android.common.extensions.show
import com.bytedance.minddance.android.er.course.base.R
import com.bytedance.minddance.android.er.course.base.api.LessonApiHolder
import com.bytedance.minddance.android.er.course.base.state.LetterStateHolder
import com.bytedance.minddance.android.service.ServiceRegistry
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.utils.statusbar.StatusBarUtils
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.j

@RouteUri
class CourseAdmissionLetterActivity : CommonActivity() {

    /**
     * Guards notifyLetterShown so LetterStateHolder.shown is set only once, even though both the
     * fade end and the back button call it.
     */
    private var notified = false

    override fun getLayoutId(): Int = R.layout.er_course_base_activity_admission_letter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    override fun initData() {

    }

    override fun initViews() {
        initStatusBarAndButtons()
        // This listener fires on every animation frame. The isHidden check below stops the reveal
        // from repeating, because after show() later frames fail that check.
        findViewById<RecycleLottieView>(R.id.rlvLetter).addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // fade the background in once the letter animation reaches frame 173
                if (findViewById<RecycleLottieView>(R.id.rlvBg).isHidden() && findViewById<RecycleLottieView>(R.id.rlvLetter).frame >= 173) {
                    findViewById<RecycleLottieView>(R.id.rlvBg).show()
                    // Alpha is reset to 0 right after show(), so the 100 ms animate() call fades
                    // the view from transparent to opaque.
                    findViewById<RecycleLottieView>(R.id.rlvBg).alpha = 0f
                    findViewById<RecycleLottieView>(R.id.rlvBg).recycle()
                    findViewById<RecycleLottieView>(R.id.rlvBg).animate().alpha(1f).setDuration(100L).setListener(object : Animator.AnimatorListener{
                        override fun onAnimationEnd(animation: Animator?) {
                            // Only a completed fade notifies. Cancel and repeat are ignored, so a
                            // cancelled fade leaves the flag unset.
                            notifyLetterShown()
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    }).start()
                }
            }
        })

        // simpleName is non-null here because this is a named class, so the !! cannot throw.
        ServiceRegistry.register(this::class.simpleName!!, R.string.er_course_base_admission_letter, false, true)
    }

    override fun releaseData() {
    }

    private fun notifyLetterShown() {
        if (notified) return
        notified = true
        LetterStateHolder.shown.value = true
    }

    private fun initStatusBarAndButtons() {
        ImmersedStatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setup(this, findViewById<RelativeLayout>(R.id.action_bar))

        // Notifies after onBackPressed, so the flag is still set when the user leaves before the
        // fade finishes. The throttle drops rapid repeat taps.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickUtils.throttle { onBackPressed(); notifyLetterShown()})
        // Taps on the background open the URI returned by LessonApiHolder.getUri() through the
        // router.
        findViewById<RecycleLottieView>(R.id.rlvBg).setOnClickListener(ClickUtils.throttle { j.a(this, LessonApiHolder.getUri().getUrl()).a() })

    }
}
