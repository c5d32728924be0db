/*
 * Opens a course detail screen by packing the launching intent's extras into a CourseDetailArgs
 * and handing it to a CourseDetailFragment placed in the flContainer slot of the layout. The
 * arguments travel in a Bundle under MvRx.KEY_ARG, the key MvRx uses for a fragment's arguments.
 * As in onCreate, a PatchProxy check can take over the call before any of this runs.
 */
package com.bytedance.minddance.android.er.course.detail

import android.os.Bundle
import com.airbnb.mvrx.MvRx
import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@RouteUri()
class CourseDetailActivity : CommonActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var detailFragment: CourseDetailFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_coursedetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 3249).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Only a completely missing extras bundle ends the screen; a bundle lacking some keys goes
        // on with defaults.
        if (intent.extras == null) {
            ExLog.w("CourseDetailActivity", "class id is empty")
            finish()
            return
        }
        // Absent string extras become "" and absent int extras 0, so the args never hold null; for
        // example, no "stars" extra gives 0 stars.
        val date = CourseDetailArgs(
            intent.getStringExtra("cover_url") ?: "",
            intent.getStringExtra("lesson_id") ?: "",
            intent.getStringExtra("class_id") ?: "",
            intent.getStringExtra("name") ?: "",
            intent.getIntExtra("stars", 0),
            intent.getStringExtra("start_time") ?: "",
            intent.getStringExtra("enter_from") ?: "",
            intent.getIntExtra("status", 0),
            intent.getStringExtra("feed_id") ?: ""
        )

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a second copy; detailFragment stays null in that case.
        if (savedInstanceState == null) {
            val args = Bundle().apply {
                putParcelable(MvRx.KEY_ARG, date)
            }
            detailFragment = CourseDetailFragment::class.java.newInstance().apply {
                arguments = args
            }
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, detailFragment!!)
                .commitNow()
        }
    }

    fun onStartLoading() {

    }

    fun onStopLoading() {
    }

    fun onLoadFinished() {
    }

}
