/*
 * Shows the end-of-live result screen: whether the current user won, the prize, two win-rate
 * percentages, and the next game's time and name. Once the view exists, it gets a
 * LiveAwardViewModel and observes its ceremony and next-game live data. It calls fetchData only
 * after both observers are registered. Each callback rewrites the views by looking them up through
 * requireView, and binding to viewLifecycleOwner keeps callbacks to the time the view exists. For
 * winners, two Lottie animations are also started.
 */
package com.bytedance.minddance.live.award

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.minddance.android.resources.AppResources
import com.bytedance.minddance.android.common.extensions.gone
import com.bytedance.minddance.android.common.extensions.visible
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.service.live.LiveReporter
import com.bytedance.minddance.android.service.live.model.NextGameInfo
import com.bytedance.minddance.android.service.live.util.GameInfoFormatter
import com.bytedance.minddance.android.service.live.util.LiveLogger
import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.minddance.android.ui.utils.TimeFormatter
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.quiz.LiveAwardStaticsView
import com.facebook.drawee.view.SimpleDraweeView
import liveqa_pb.PrizeType

/**
 * 直播结束展示得分和课程信息
 *
 */
class LiveAwardFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return AppResources.LayoutIds.live_award_fragment
    }

    private lateinit var viewModel: LiveAwardViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LiveLogger.log(this, "LiveAwardFragment", "onViewCreated", "")
        super.onViewCreated(view, savedInstanceState)
        // Registration happens here because the observers bind to viewLifecycleOwner, which is
        // only available once the view has been created.
        observeViewModel()
    }

    override fun onResume() {
        LiveLogger.log(this, "LiveAwardFragment", "onResume", "")
        super.onResume()
    }

    private fun observeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, while the observers
        // are registered again for each new view.
        viewModel = ViewModelProviders.of(this).get(LiveAwardViewModel::class.java)
        viewModel.ceremonyLiveData().observe(viewLifecycleOwner, Observer {
            it?.run {
                LiveLogger.log(this@LiveAwardFragment, "LiveAwardFragment", "initAwardInfo", "")
                // The user's uid is compared against the winners as a Long; with no user the id
                // becomes 0, so the user wins only if 0 is in the list.
                val myId = UserManager.userLiveData().value?.uid()?.toLong() ?: 0L
                val isWinner = it.winners.any { it == myId }
                // rightAnswers is the size of the winners list and fills the placeholder of the
                // win or fail text.
                val rightAnswers = it.winners.size
                val liveId = LiveSessionManager.liveId()
                val sessionId = LiveSessionManager.sessionId()
                val game = LiveSessionManager.currentGame()
                LiveReporter.reportEmojiIcon(liveId, sessionId, win = isWinner,
                    gameId = game.gameId(), gameIndex = game.gameIndex())
                // Winners have the title image hidden; everyone else sees it with the failure
                // background.
                if (isWinner) {
                    requireView().findViewById<ImageView>(AppResources.ViewIds.live_award_title_img).gone()
                } else {
                    requireView().findViewById<ImageView>(AppResources.ViewIds.live_award_title_img).visible()
                    requireView().findViewById<ImageView>(AppResources.ViewIds.live_award_title_img).setImageResource(AppResources.DrawableIds.live_award_title_fail_bg)
                }

                if (isWinner) {
                    startColorfulAnimation()
                }

                // If the fragment is detached, context is null, and the text is set to null.
                requireView().findViewById<TextView>(AppResources.ViewIds.live_award_main_content_tv).text =
                    context?.resources?.getString(
                        if (isWinner) {
                            AppResources.StringIds.live_award_total_win_text
                        } else {
                            AppResources.StringIds.live_award_total_fail_text
                        },
                        rightAnswers
                    )

                // The prize views are only touched when the ceremony has a prize; without one they
                // keep their earlier or layout contents.
                this.prize?.let { prize ->
                    requireView().findViewById<SimpleDraweeView>(AppResources.ViewIds.live_award_prize_sdv)
                        .setImageURI("${prize.picture_url}~noop.image")

                    requireView().findViewById<TextView>(AppResources.ViewIds.live_award_prize_name_tv).text =
                        prize.name

                    if (isWinner) {
                        requireView().findViewById<TextView>(AppResources.ViewIds.live_award_prize_sub_title).visible()
                        requireView().findViewById<TextView>(AppResources.ViewIds.live_award_prize_sub_title).text =
                            when (prize.prize_type) {
                                // Only coupon prizes mark the coupon as received, and this runs
                                // each time a ceremony value reaches a winning user.
                                PrizeType.PRIZE_TYPE_COUPON -> {
                                    UserManager.markCouponReceived(true)
                                    "奖品已发放至您参加活动的账户"
                                }
                                else -> "关注晨星乐园服务号，查询奖品动态"
                            }
                    } else {
                        requireView().findViewById<TextView>(AppResources.ViewIds.live_award_prize_sub_title).gone()
                    }
                }

                // Missing rates default to 0, and each rate is a fraction shown as a truncated
                // percentage: 0.456 becomes 45.6, then 45%.
                val sampleWinRate = it.normalWinRate ?: 0F
                val systemWinRate = it.tiralWinRate ?: 0F

                requireView().findViewById<TextView>(AppResources.ViewIds.live_award_sample_course_tv).text =
                    "${(systemWinRate * 100).toInt()}%"

                requireView().findViewById<TextView>(AppResources.ViewIds.live_award_system_course_tv).text =
                    "${(sampleWinRate * 100).toInt()}%"

                // The statistics view gets both rates on a 0 to 100 scale, with normalWinRate as
                // win and tiralWinRate as lose.
                requireView().findViewById<LiveAwardStaticsView>(AppResources.ViewIds.live_award_statics_sv)
                    .setProgress(win = sampleWinRate * 100, lose = systemWinRate * 100)
            }
        })

        // Every next-game value, null included, goes straight to setNextGameInfo.
        viewModel.nextGameLiveData().observe(viewLifecycleOwner, Observer
        {
            setNextGameInfo(it)
        })

        viewModel.fetchData()
    }

    /**
     * Fills in the next game's time and name, and clears both texts when there is no info or no
     * game other than the current one.
     */
    private fun setNextGameInfo(nextGameInfo: NextGameInfo?) {
        LiveLogger.log(this, "LiveAwardFragment", "setNextGameInfo", " now setting next game info ${if (nextGameInfo == null) null else GameInfoFormatter.format(nextGameInfo)}")
        if (nextGameInfo == null) {
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_time_tv).text =
                ""
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_name_tv).text =
                ""
            return
        }
        val games = nextGameInfo.games()
        // 排除当前场次
        val nextGame = games?.filter {
            // The current game id is read again for each candidate; if games() is null, nextGame
            // stays null and the empty branch runs.
            it.gameId() != LiveSessionManager.currentGame().gameId()
        }
        if (nextGame.isNullOrEmpty()) {
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_time_tv).text =
                ""
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_name_tv).text =
                ""
        } else {
            // Only the first remaining game's start time is used; it is multiplied by 1000 before
            // formatting, so 1,600,000 becomes 1,600,000,000.
            val gameTime = nextGame.firstOrNull()?.startTime() ?: 0L
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_time_tv).text =
                TimeFormatter.formatTime(gameTime * 1000)

            // The name comes from nextGameInfo as a whole, not from the chosen game.
            requireView().findViewById<TextView>(AppResources.ViewIds.live_award_next_game_name_tv).text =
                nextGameInfo.gameName()
        }
    }

    /**
     * Makes both Lottie views visible and starts them; only the shining view is set here to repeat
     * indefinitely.
     */
    private fun startColorfulAnimation() {
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_belt_lv).visibility =
            View.VISIBLE
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_belt_lv)
            .setAnimation("colorful_belt.zip")
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_belt_lv)
            .playAnimation()

        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv).visibility =
            View.VISIBLE
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv)
            .setAnimation("shining.zip")

        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv)
            .addAnimatorListener(object : Animator.AnimatorListener {
                // 15f / 1000 is a progress of 0.015 on Lottie's 0 to 1 scale, so each repeat skips
                // the first 1.5 percent of the clip.
                override fun onAnimationRepeat(animation: Animator?) {
                    // 每次循环从固定进度重新开始
                    requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv)
                        .progress = 15f / 1000
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })

        // repeatCount is set before playAnimation, so the shining clip loops until it is stopped
        // and fires onAnimationRepeat on every loop.
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv).repeatCount =
            LottieDrawable.INFINITE
        requireView().findViewById<LottieAnimationView>(AppResources.ViewIds.live_award_colorful_shining_lv)
            .playAnimation()

    }

    companion object {
        fun newInstance(): LiveAwardFragment = LiveAwardFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
