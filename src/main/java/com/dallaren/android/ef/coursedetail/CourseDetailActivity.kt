/*
 * Hosts the course detail fragment in flContainer, passing along the CourseDetailArgs it receives
 * under the "mvrx:arg" extra. If that extra is absent, it logs a warning and closes. The setup
 * hooks are left empty.
 */
package com.dallaren.android.ef.coursedetail

import android.os.Bundle
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.log.ExLog

/**
 * <pre>
 * desc   : 课程详情页
 * </pre>
 */
@RouteUri
class CourseDetailActivity : CommonActivity() {
    private var fragment: CourseDetailFragment? = null

    override fun setupViews() {

    }

    override fun setupData() {

    }

    override fun setupListeners() {

    }

    override fun getLayoutId(): Int = R.layout.activity_coursedetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.getParcelableExtra<CourseDetailArgs>("mvrx:arg")
        if (args == null) {
            ExLog.w("CourseDetailActivity", "class id is empty")
            finish()
        } else {
            // On recreation the fragment manager restores the existing fragment, so adding one
            // again would stack a duplicate; the fragment field stays null in that case.
            if (savedInstanceState == null) {
                val bundle = Bundle()
                bundle.putParcelable("mvrx:arg", args)
                fragment = CourseDetailFragment::class.java.newInstance().apply {
                    arguments = bundle
                }
                // commitNow applies the replacement synchronously, so the fragment is attached
                // before onCreate returns.
                supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment!!).commitNow()
            }
        }
    }
}
