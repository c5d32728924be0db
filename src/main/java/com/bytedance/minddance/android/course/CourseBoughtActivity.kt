/*
 * Shows one CourseBoughtFragment in flContainer and hands it the launching intent's extras as its
 * arguments.
 */
package com.bytedance.minddance.android.course

import android.os.Bundle
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri

@RouteUri
class CourseBoughtActivity : CommonActivity() {

    override fun getLayoutId(): Int {
        return R.layout.er_course_list_activity_course_bought
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added only on first creation, because after recreation the fragment manager restores the
        // existing fragment; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, CourseBoughtFragment().apply {
                    arguments = intent.extras
                })
                .commitNow()
        }
    }

    /**
     * The base class's setup hooks do nothing here.
     */
    override fun initData() {

    }

    override fun initViews() {

    }

    override fun initActions() {

    }
}
