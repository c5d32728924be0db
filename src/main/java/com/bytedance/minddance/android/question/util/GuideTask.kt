/*
 * Base for guide steps: GuideScheduler calls prepare() and then runs the step as a Runnable.
 */
package com.bytedance.minddance.android.question.util

abstract class GuideTask : AnimatorEventAdapter(), Runnable {
    abstract fun prepare()
}
