/*
 * Runs the splash screen: it shows an animation, then either a first-use dialog or a cached
 * welcome ad, and finally routes to the home screen and finishes itself. onCreate loads cached ad
 * data and wires the buttons. When the animation ends, checkState picks a path. On first use, the
 * dialog leads to setupPrivacyCheck, which waits up to three seconds for a policy link. Otherwise
 * showAdOrEnterHome shows the ad with a countdown. Every path ends in enterMain, which clears the
 * shared handler so no countdown or timeout step runs later.
 */
package com.bytedance.minddance.android.activity

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.lego.init.f
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.common.safety.runSafely
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.helper.AdHelper
import com.bytedance.minddance.android.home.HomeFragment
import com.bytedance.minddance.android.home.event.HomeEventHelper
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.minddance.android.ui.widget.dialog.request.showDialog
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i
import com.ss.android.videoshop.mediaview.SimpleMediaView

@RouteUri
class SplashActivity : BaseActivity() {

    val tag: String = "SplashActivity"
    /**
     * Read once in onCreate. It picks the dialog path in checkState and decides whether enterMain
     * touches the media view.
     */
    private var firstUse = false
    private var startTime = 0L
    /**
     * Set when the ad appears. The skip events report the time since then in milliseconds.
     */
    private var adShowTime = 0L
    /**
     * True only between showing the ad and enterMain. While it is true, onBackPressed ignores the
     * back key.
     */
    private var adShowing = false

    /**
     * One handler serves both the countdown and the privacy timeout, so
     * removeCallbacksAndMessages(null) cancels both at once.
     */
    private val handler = Handler()
    private val countdownRunnable = object : Runnable {
        override fun run() {
            startCountdown()
        }
    }

    /**
     * Counts down from 3. The label shows 3, 2 and 1, each one second apart, and about three
     * seconds after the ad appears the value 0 ends the ad.
     */
    private var countdownSeconds = 3

    private val welcomeHelper = AdHelper()

    override fun getLayoutId(): Int = R.layout.activity_splash

    /**
     * Each call shows the current count and schedules the next call. At zero it leaves to home and
     * logs an automatic skip for the cached ad.
     */
    private fun startCountdown() {
        if (countdownSeconds == 0) {
            enterMain(false)
            val adInfo = welcomeHelper.welcomePage
            if (adInfo != null) {
                HomeEventHelper.logSkipOpenScreenAd(
                    adInfo.welcomePageId, adInfo.title, "auto", System.currentTimeMillis() - adShowTime, adInfo.jumpUrl
                )
            }
            return
        }
        val skipText = findViewById<TextView>(R.id.image_skip_close)
        skipText.text = "$countdownSeconds ${getString(R.string.skip)}"
        // The next tick is posted before the decrement. The label shows the value before the
        // decrement, and the next call sees the lower value.
        handler.postDelayed(countdownRunnable, 1000)
        countdownSeconds--
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        f.b(this)
        f.a(InitPeriod.SPLASH_ONCREATE2SUPER)
        f.b(InitPeriod.SPLASH_ONCREATE2SUPER)
        super.onCreate(savedInstanceState)
        f.a(InitPeriod.SPLASH_SUPER2ONCREATEEND)
        f.b(InitPeriod.SPLASH_SUPER2ONCREATEEND)


        if (!isTaskRoot) {
            // Not the task root: flag the finish and close this splash
            finishType = 1
            finish()
            return
        }

        // Loads the ad from cache early, so that hasValidAd can be answered once the animation
        // ends.
        welcomeHelper.loadAdInfoFromCache()
        ImmersiveHelper.applyImmersive(this, true)

        findViewById<TextView>(R.id.image_close).setOnClickListener {
            enterMain(false)
            UserBehaviorTracker.trackWorldViewExit(System.currentTimeMillis() - startTime, "close")
        }
        firstUse = ErAppConfigDelegate.isFirstUse
        MLogger.logDebug(tag, "isFirstUse=$firstUse")
        // Network ad data is loaded here only for returning users. First-time users use
        // loadNetDataUntilDid inside setupPrivacyCheck instead.
        if (!firstUse) welcomeHelper.loadNetData()

        findViewById<TextView>(R.id.image_skip_close).setOnClickListener(createClickListener {
            enterMain(false)
            val adInfo = welcomeHelper.welcomePage
            if (adInfo != null) {
                HomeEventHelper.logSkipOpenScreenAd(
                    adInfo.welcomePageId, adInfo.title, "manual", System.currentTimeMillis() - adShowTime, adInfo.jumpUrl
                )
            }
        })

        // The end of the animation is what triggers checkState. The other callbacks do nothing.
        findViewById<RecycleLottieView>(R.id.lottie_animate_view).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                checkState()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        MLogger.logInfo("")
    }

    /**
     * With a valid ad, this swaps the loading layout for the ad image, logs the impression and
     * starts the countdown. Without one, it goes straight home.
     */
    private fun showAdOrEnterHome() {
        if (welcomeHelper.hasValidAd()) {
            adShowTime = System.currentTimeMillis()
            adShowing = true
            val adInfo = welcomeHelper.welcomePage
            if (adInfo != null) {
                HomeEventHelper.logShowOpenScreenAd(adInfo.welcomePageId, adInfo.title, adInfo.jumpUrl)
            }
            findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.INVISIBLE)
            findViewById<FrameLayout>(R.id.welcome_ad_layout).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.welcome_ad_image_view).setImageBitmap(welcomeHelper.adBitmap)
            // The click reads welcomePage again at click time, so the jump URL is the value
            // current when the user taps.
            findViewById<ImageView>(R.id.welcome_ad_image_view).setOnClickListener(createClickListener {
                MLogger.logDebug(tag, "adInfo=${welcomeHelper.welcomePage}")
                handleAdClick(welcomeHelper.welcomePage?.jumpUrl)
                val adInfo = welcomeHelper.welcomePage
                if (adInfo != null) {
                    HomeEventHelper.logClickOpenScreenAd(adInfo.welcomePageId, adInfo.title, adInfo.jumpUrl)
                }
            })
            startCountdown()
        } else {
            enterMain(false)
        }
    }

    /**
     * A non-empty URL leaves the splash with isEnterAd true and then opens the link, tagged with
     * the open-screen source. A null or empty URL just goes home.
     */
    private fun handleAdClick(url: String?) {
        if (url != null && url.isNotEmpty()) {
            MLogger.logDebug(tag, "handleAdClick() $url")
            handler.removeCallbacksAndMessages(null)
            enterMain(true)
            LinkOpener.openLink(
                this, url, mapOf(
                    "source" to "open_screen",
                    "pve_pre" to "/home_page/open_screen/0"
                )
            )
        } else {
            MLogger.logDebug(tag, "handleAdClick() toMain")
            enterMain(false)
        }
    }

    private fun setupPrivacyCheck() {
        var privacyChecked = false
        // Ignores null values, and ignores any value that arrives after the timeout has set
        // privacyChecked.
        welcomeHelper.privacyPolicyLiveData.observe(this, Observer {
            if (!privacyChecked && it != null) {
                handleAdClick(it.jumpUrl)
            }
        })
        // A three-second fallback. If no policy link arrives first, the user goes home. If
        // handleAdClick runs first, its enterMain removes this pending task.
        handler.postDelayed({
            privacyChecked = true
            MLogger.logDebug(tag, "showFirstAdOrEnterHome() postDelayed toMain")
            enterMain(false)
        }, 3000)
        welcomeHelper.loadNetDataUntilDid()
    }

    /**
     * Shows the first-use dialog only when firstUse is true. Its callback starts
     * setupPrivacyCheck. Otherwise the ad-or-home path runs.
     */
    private fun checkState() {
        MLogger.logDebug(tag, "checkState isFirstUse=$firstUse")
        if (firstUse) {
            showDialog {
                UserProtectDialogFactory.create(this@SplashActivity) {
                    setupPrivacyCheck()
                }
            }
        } else {
            showAdOrEnterHome()
        }
    }

    /**
     * Can be reached from the close button, the skip button, the countdown, an ad click, the
     * privacy path or the timeout. It resets adShowing and cancels pending handler work before
     * routing home and finishing.
     */
    private fun enterMain(isEnterAd: Boolean) {
        MLogger.logDebug(tag, "SplashActivity isEnterAd=$isEnterAd")
        adShowing = false
        handler.removeCallbacksAndMessages(null)
        // Forwards isEnterAd, which is true only when leaving through the ad click in
        // handleAdClick.
        HomeFragment.updatePopupShownToday(isEnterAd)
        if (firstUse) {
            // runSafely wraps the media view call made only for first-time users.
            runSafely {
                findViewById<SimpleMediaView>(R.id.simple_media_view).g()
            }
        }
        i
            .a(this, "//home/main")
            .a()
        finish()
    }


    override fun onBackPressed() {
        // Back is ignored while the ad is showing, so the ad can only be left through skip, a
        // click or the countdown.
        if (adShowing) return
        super.onBackPressed()
    }

    override fun onResume() {
        f.a(InitPeriod.SPLASH_ONRESUME2SUPER)
        f.b(InitPeriod.SPLASH_ONRESUME2SUPER)
        super.onResume()
        f.a(InitPeriod.SPLASH_SUPER2ONRESUMEEND)
        f.b(InitPeriod.SPLASH_SUPER2ONRESUMEEND)
    }

    override fun onDestroy() {
        // Posted work is removed before super.onDestroy, so no countdown or timeout task runs on
        // the destroyed activity. Ad data is cleared afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        welcomeHelper.clearAd()
    }


}
