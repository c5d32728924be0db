package com.bytedance.minddance.android.question.util

/** What a question view shows as its guide, and how it takes it down again. */
interface GuideCallback {
    /** Shows the guide (a gesture and its sound) after a spell with no answer. */
    fun run()

    fun hideGuide() {}

    /** Called before each wait starts, so the view can point the next guide at the next answer. */
    fun onGuideFinished() {}
}

/** A question view's guide: GuideScheduler's wait, restarted as the pupil answers, stopped while paused. */
class GuideHelper(private val callback: GuideCallback) {
    private val scheduler = GuideScheduler(object : GuideTask() {
        override fun prepare() = callback.onGuideFinished()
        override fun run() = callback.run()
    })

    fun start() = scheduler.schedule()

    fun resume() = scheduler.schedule()

    fun pause() = scheduler.cancel()

    fun hide() {
        scheduler.cancel()
        callback.hideGuide()
    }

    fun nextStep() {
        hide()
        scheduler.schedule()
    }

    fun notifyAnswered() = nextStep()

    fun dismiss() {
        scheduler.destroy()
        callback.hideGuide()
    }
}
