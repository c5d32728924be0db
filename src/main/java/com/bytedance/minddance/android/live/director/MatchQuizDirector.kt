package com.bytedance.minddance.android.live.director

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.core.n
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.remove
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.guide.GuideHelpers
import com.bytedance.minddance.android.common.image.CommonHelper
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.question.api.AbsQuestionView
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionListener
import com.bytedance.minddance.android.er.question.api.QuestionViewFactoryDelegator
import com.bytedance.minddance.android.er.ui.CoinControlView
import com.bytedance.minddance.android.live.LiveHomeActivity
import com.bytedance.minddance.android.live.LiveSessionManager
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.tracker.LiveEventTracker
import com.bytedance.minddance.android.live.director.base.MatchDirector
import com.bytedance.minddance.android.live.state.InteractionLiveState
import com.bytedance.minddance.android.live.utils.serialize
import com.bytedance.minddance.android.live.vm.LiveDispatchState
import com.bytedance.minddance.android.live.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.vm.LiveInteractionState
import com.bytedance.minddance.android.live.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.widget.LiveRankView
import com.bytedance.minddance.android.live.widget.TimeCountDownView
import com.bytedance.minddance.android.live.widget.preloadImage
import com.bytedance.minddance.android.model.interaction.InteractionModel
import com.bytedance.minddance.android.ui.anim.quickAnimate
import com.bytedance.minddance.android.user.UserInfoDelegate

class MatchQuizDirector(activity: LiveHomeActivity) : MatchDirector(activity) , InteractionListener{

    private val TAG = "MatchQuizDirector"
    private var viewCache4: HashMap<Int, View?>? = null
    private val dispatchViewModel by activity.viewModel<LiveDispatchViewModel, LiveDispatchState>()
    private val interactionViewModel by activity.viewModel<LiveInteractionViewModel, LiveInteractionState>()


    private val viewFactory: IViewFactory = QuestionViewFactoryDelegator

    private var selectedIndex = 0

    fun getSelectedIndex() = selectedIndex


    private var questionId:String? = null
    private var questionIndex:Int? = null
    private var questionType:Int? = null
    var questionView: AbsQuestionView? = null
        private set
    private var bgmPlayer: MediaPlayer? = null

    private val handler = Handler()
    private var isRight: Boolean? = false
    var duration: Long? = 0
        private set

    override fun onCreate() {
        super.onCreate()
        val interactionVM = interactionViewModel
        interactionVM.subscriberSubmitData { respSubmitDataAsync ->
            Logger.d(TAG, "onEnterState() respSubmitData 1 called with: data = [$respSubmitDataAsync]")
            if (LiveSessionManager.interactionLiveState != InteractionLiveState.State_quizzing) return@subscriberSubmitData
            Logger.d(TAG, "onEnterState() respSubmitData 2 called with: data = [$respSubmitDataAsync]")
            if (respSubmitDataAsync is Success) {
                Logger.d(TAG, "onEnterState() respSubmitData 3 called with: questionId=${dispatchViewModel.getCurrentInteractionTask()?.questionId} currentQuestionId:${interactionVM.getCurrentQuestionId()}" +
                        "  index=${dispatchViewModel.getCurrentInteractionTask()?.questionIndex} currentQuestionIndex:${interactionVM.getCurrentQuestionIndex()}")
                val c = respSubmitDataAsync.invoke() as Pb_Service.RespLiveQuizSubmitData
                val currentInteractionTask = dispatchViewModel.getCurrentInteractionTask()

                val questionIdMatch = currentInteractionTask != null && currentInteractionTask?.questionId == interactionVM.getCurrentQuestionId()
                val questionIndexMatch = currentInteractionTask != null && currentInteractionTask?.questionIndex == interactionVM.getCurrentQuestionIndex()

                if (currentInteractionTask != null && questionIdMatch && questionIndexMatch) {
                    //只处理当前题的提交结果
                    Logger.d(TAG, "onEnterState() respSubmitData 4 called with: data = [${respSubmitDataAsync.serialize()}]")
                    doMotivateAnim(c) {
                        handleRank(c)
                    }
                    InteractionCacheStore.getInteractionCache()?.resp = c

                    c.leaderboardInfo?.forEach {
                        it.userAvatar?.let{url -> preloadImage(url) }
                    }
                    LiveEventTracker.LiveApiClient.reportQuizResult(currentInteractionTask.questionId, currentInteractionTask.questionIndex, duration, currentInteractionTask.questionType, selectedIndex.toString(),c.getGuaguaguo)
                }
            }
        }
    }

    private fun handleRank(data: Pb_Service.RespLiveQuizSubmitData) {
        (findView(R.id.live_anim_container) as FrameLayout).removeAllViews()
        val currentPlayTime = LiveSessionManager.getAccurateCurrentPlayTime()
        val passTime = currentPlayTime - (dispatchViewModel.getCurrentInteractionTask()?.interactionTime ?: 0L)
        Logger.d(TAG, "onEnterState() handleRank 4.1 called with:  LiveContext.currentPlayTime = [${LiveSessionManager.getAccurateCurrentPlayTime()}] interactionTime:${dispatchViewModel.getCurrentInteractionTask()?.interactionTime}")
        val quizTime: Long = dispatchViewModel.getCurrentInteractionTask()?.quizTime ?: 0
        val dueDuration = quizTime - passTime

        val post = quizTime > passTime && 4500 > passTime
        Logger.d(TAG, "onEnterState() handleRank 5 called with: leftTime = [$dueDuration]  passTime = [$passTime] quizTime = [$quizTime] post:$post")
        //剩余时间较长时，延迟到题目结束前再展示排行
        if (dueDuration > 4500) {
            handler.postDelayed({ doRankAnim(data) }, dueDuration - 4500 + 500 )
        }else
            doRankAnim(data)

    }

    override fun onEnterState2() {
        super.onEnterState2()

        (findView(R.id.live_question_container) as FrameLayout).show()
        (findView(R.id.live_question_layout) as FrameLayout).show()
        (findView(R.id.live_question_count) as TimeCountDownView).remove()

        (findView(R.id.live_anim_container) as FrameLayout).removeAllViews()
        (findView(R.id.live_view_rank_container) as FrameLayout).removeAllViews()

        questionView = viewFactory.createInteractionView(
            this, activity, dispatchViewModel.getCurrentInteractionTask()!!, activity.liveContext, "")?.invoke()

        questionView?.let {
            (findView(R.id.live_question_container) as FrameLayout).removeAllViews()
            (findView(R.id.live_question_container) as FrameLayout).show()
            (findView(R.id.live_question_container) as FrameLayout).layoutParams = FrameLayout.LayoutParams(-1, -1)


            (findView(R.id.live_question_container) as FrameLayout).addView(it)

        }


        val onCountDownFinish: () -> Unit = {
            Logger.d(TAG, "onEnterState() onCountDownFinish called")
            questionView?.onCountDownFinish()
        }

        dispatchViewModel.getCurrentInteractionTask()?.let { task ->
            val countDownStartTime = task.interactionModel.question?.stem?.contents?.takeIf { it.isNotEmpty() }?.get(0)?.audios?.takeIf { it.isNotEmpty() }?.get(0)?.duration?.toLong()?:0L
            val elapseDuration = if (task.realDelayTime > 0) task.realDelayTime else LiveSessionManager.getAccurateCurrentPlayTime() - task.interactionTime
            Logger.d(TAG, "onEnterState: elapseDuration:$elapseDuration  realDelayTime:${task.realDelayTime} currentLiveTime:${LiveSessionManager.getAccurateCurrentPlayTime()} interactionTime:${task.interactionTime}")
            val countDownDuration = (task.interactionModel.countDownTime?:0).toLong()
            var delayStartCountDown = countDownStartTime
            val realDelayStartCountDownTime = 1000L

            if(elapseDuration <= realDelayStartCountDownTime) {
                //刚进入题目，题目语音播放后再播放背景音乐
                questionView?.let { it.onPlayAudio {
                    playBgm()
                } }
            }else if (realDelayStartCountDownTime in 1 until elapseDuration && countDownStartTime > elapseDuration) {
                delayStartCountDown = countDownStartTime - elapseDuration
                playBgm()
            }else {
                //超时
                delayStartCountDown = countDownStartTime - elapseDuration
                playBgm()
            }
            Logger.d(TAG,  "onEnterState: delayStartCountDown:${delayStartCountDown}")
            if(delayStartCountDown > 0){
                questionView?.onStartAnswer(false)
                questionView?.setAudioVisible(View.VISIBLE)
                handler.postDelayed({
                    (findView(R.id.live_question_count) as TimeCountDownView).show()
                    (findView(R.id.live_question_count) as TimeCountDownView).startCountDown(countDownDuration, onCountDownFinish)
                    questionView?.onStartAnswer(animPlayable = true,delta = 0,actualCountDownDuration = countDownDuration)
                    questionView?.setAudioVisible(View.GONE)
                },delayStartCountDown)
            }else {
                questionView?.setAudioVisible(View.GONE)
                val realCountDownTime = countDownDuration + delayStartCountDown
                Logger.d(TAG,  "onEnterState: realCountDownTime:$realCountDownTime countDownDuration:$countDownDuration delayStartCountDown:$delayStartCountDown")
                if(realCountDownTime > 0) {
                    Logger.d(TAG,  "onEnterState: realCountDownTime:$realCountDownTime  183")
                    questionView?.onStartAnswer(animPlayable = true,actualCountDownDuration = countDownDuration,delta = realCountDownTime)
                    (findView(R.id.live_question_count) as TimeCountDownView).show()
                    (findView(R.id.live_question_count) as TimeCountDownView).post{ (findView(R.id.live_question_count) as TimeCountDownView).startCountDown(realCountDownTime, onCountDownFinish) }
                }else {
                    Logger.d(TAG,  "onEnterState: realCountDownTime:$realCountDownTime  188")
                    onCountDownFinish.invoke()
                    questionView?.onStartAnswer(false)
                }

                val interactionCache = InteractionCacheStore.getInteractionCache()
                if (interactionCache != null && !interactionCache.options.isNullOrEmpty()) {
                    //有缓存直接使用
                    if (interactionCache.createTime == LiveSessionManager.createTime && interactionCache.liveId == LiveSessionManager.getLiveId() && interactionCache.questionId == task.questionId && interactionCache.questionIndex == task.questionIndex) {
                        questionView?.let { it.setLiveAnswerInfo(interactionCache.options!!) }
                        questionView?.onStartAnswer(false)
                        (findView(R.id.live_question_count) as TimeCountDownView).canShowTimeout = false
                        Logger.d(TAG, "onEnterState() called with: cache = [$interactionCache]")
                        InteractionCacheStore.getInteractionCache()?.let { cache ->
                            cache.resp?.let {
                                Logger.d(TAG, "onEnterState() called with: resp = [$it]")
                                handleRank(it)
                            }
                        }
                    }
                }
            }



            LiveEventTracker.LiveApiClient.reportQuizEnter(10002, task.questionId, task.questionIndex, task.questionType)
        }


        val optionUrl = dispatchViewModel.getCurrentInteractionTask()?.interactionModel?.background?.url
        if (optionUrl != null) {
            val bgView = findView(R.id.live_question_bg) as SmartImageView
            bgView.show()
            val width = GuideHelpers.getScreenWidth(activity)
            val height = GuideHelpers.getScreenHeight(activity)
            if (width < 0 || height < 0) {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
            val url = CommonHelper.buildImageUrl(optionUrl, "~${width}${height}.png") ?: ""
            val urls = CommonHelper.buildImageUrls(optionUrl, "~${width}${height}.png")
            bgView.a((if (urls.isNullOrEmpty()) n.a(url).a(bgView.context) else n.a(com.bytedance.lighten.core.a.a(urls)).a(bgView.context)).a())
        } else (findView(R.id.live_question_bg) as SmartImageView).remove()

        dispatchViewModel.getCurrentInteractionTask()?.let {
            questionId = it.questionId
            questionIndex = it.questionIndex
            questionType = it.questionType
        }
        duration = 0
    }


    private fun playBgm() {
        Logger.d(TAG, "playBgm() called 111")

        bgmPlayer?.apply {
            if(this.isPlaying) return
        }
        Logger.d(TAG, "playBgm() called 222")
        bgmPlayer = AudioPlayer2.playMusic(R.raw.er_live_question_bgm, false, true, false)

    }

    private fun stopBgm() {
        bgmPlayer?.stop()
        bgmPlayer?.release()
        bgmPlayer = null
    }


    private fun doRankAnim(resp: Pb_Service.RespLiveQuizSubmitData) {
        Logger.d(TAG, "doRankAnim() called with: resp = [$resp]")
        stopBgm()

        (findView(R.id.live_view_rank_container) as FrameLayout).removeAllViews()
        (findView(R.id.live_view_rank_container) as FrameLayout).show()
        val rankView = LiveRankView((findView(R.id.live_view_rank_container) as FrameLayout).context)
        (findView(R.id.live_view_rank_container) as FrameLayout).addView(rankView)
        rankView.remove()
        (findView(R.id.live_view_rank_container) as FrameLayout).post {
            val uuid = UserInfoDelegate.getUserInfoLiveData().value?.uid ?: ""
            var index = 0
            resp.leaderboardInfo?.forEachIndexed { pos, info ->
                if (info.userId == uuid) index = pos + 1
            }

            rankView.doShowAnim(index, resp.leaderboardInfo)
            dispatchViewModel.getCurrentInteractionTask()?.let {
                LiveEventTracker.LiveApiClient.reportRankShow(it.questionId, it.questionIndex, duration, it.questionType, index)
            }
        }
    }

    private fun doMotivateAnim(data: Pb_Service.RespLiveQuizSubmitData, onMotivateEnd: (() -> Unit)) {
        if(data.getGuaguaguo<=0) {
            onMotivateEnd()
            return
        }


        quickAnimate {
            animate {
                this@quickAnimate.animate {
                    targets(listOf(findView(R.id.live_question_container) as FrameLayout))
                    ofAlpha()
                    interpolator(LinearInterpolator())
                    duration(120L)
                }
            }
        }.start()

        Logger.d(TAG, "doMotivateAnim() called with: resp = [$data], onMotivateEnd = [$onMotivateEnd]")
        val anim = CoinControlView(this.activity);
        (findView(R.id.live_anim_container) as FrameLayout).show()
        (findView(R.id.live_anim_container) as FrameLayout).removeAllViews()

        (findView(R.id.live_anim_container) as FrameLayout).addView(anim, FrameLayout.LayoutParams(-1,-1))
        anim.setCoinCount(data.userGuaguaguo - data.getGuaguaguo)
        (findView(R.id.live_anim_container) as FrameLayout).post {
            anim.doAnim(data.getGuaguaguo, data.userGuaguaguo - data.getGuaguaguo, true, false) {


                quickAnimate {
                    animate {
                        this@quickAnimate.animate {
                            targets(listOf(findView(R.id.live_question_container) as FrameLayout))
                            ofAlpha()
                            interpolator(LinearInterpolator())
                            duration(120L)
                        }
                    }
                }.start()

                onMotivateEnd()
            }

            when (data.getGuaguaguo) {
                3 -> AudioPlayer2.playSound(R.raw.er_biz_ui_earned_coin_get_right)
                4 -> AudioPlayer2.playSound(R.raw.er_course_interaction_earned_coin_2)
                5 -> AudioPlayer2.playSound(R.raw.er_course_interaction_earned_coin_3)
            }
        }
        dispatchViewModel.getCurrentInteractionTask()?.let {
            LiveEventTracker.LiveApiClient.reportCoinGet(data.getGuaguaguo, it.questionId, it.questionIndex, duration, it.questionType)
        }
    }

    override fun onLiveAnswerResult(index: Int, duration: Long, options: List<String>, interactionModel: InteractionModel) {
        Logger.d(TAG, "onLiveAnswerResult() called with: isRight = [$isRight], duration = [$duration], options = [$options], interactionModel = [$interactionModel]")

        this.isRight = this.isRight
        if (this.duration == 0L) this.duration = duration
        selectedIndex = index

        val lastOne = !dispatchViewModel.hasTaskLeft(LiveSessionManager.getAccurateCurrentPlayTime())
        var optionId = -1L
        var optionPosition = -1
        interactionModel.question?.apply {
            optionId = this.id
        }


        val interactionList = LiveSessionManager.getLiveSessionData()?.interactions
        if (interactionList != null && interactionList.isNotEmpty()) {
            for ((pos, data) in interactionList.withIndex()) {
                if(optionId == data.question?.id) {
                    Logger.d(TAG, "onLiveAnswerResult() called with: i = [$pos], data = [$data]")
                    optionPosition = pos
                    break
                }
            }
        }

        val interactionCache = InteractionCacheStore.getInteractionCache()
        val cacheMatched = interactionCache != null && !interactionCache.options.isNullOrEmpty() &&
                interactionCache.createTime == LiveSessionManager.createTime && interactionCache.liveId == LiveSessionManager.getLiveId() &&
                interactionCache.questionId == optionId.toString() && interactionCache.questionIndex == optionPosition
        if (!cacheMatched) {
            InteractionCacheStore.updateInteractionCache(
                InteractionCache(
                    LiveSessionManager.createTime,
                    LiveSessionManager.getLiveId(),
                    optionId.toString(),
                    optionPosition,
                    options,
                    null
                )
            )
        }
        (findView(R.id.live_question_count) as TimeCountDownView).canShowTimeout = false
        interactionViewModel.submit( optionPosition,lastOne, index == 1, duration.toInt(), optionId.toString(), activity.liveContext.roomId, activity.liveContext.lessonId, options)
    }

    override fun onExitState() {
        super.onExitState()
        (findView(R.id.live_question_container) as FrameLayout).gone()
        (findView(R.id.live_question_count) as TimeCountDownView).gone()
        (findView(R.id.live_question_layout) as FrameLayout).gone()
        LiveEventTracker.LiveApiClient.reportQuizExit(10002, questionId, questionIndex, questionType, if (InteractionCacheStore.getInteractionCache()?.options.isNullOrEmpty()) "exit" else "finish")

        stopBgm()
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        stopBgm()
    }

    private fun findView(id: Int): View? {
        if (viewCache4 == null) {
            viewCache4 = HashMap()
        }
        var view: View? = viewCache4!!.get(id)
        if (view == null) {
            view = containerView ?: return null
            view = view.findViewById(id)
            viewCache4!![id] = view
        }
        return view
    }

}
