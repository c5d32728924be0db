/*
 * Screen that hosts a CourseBoughtFragment in flContainer and hands the launching intent's extras
 * to it as arguments.
 */
package com.dallaren.android.ef.course

import android.os.Bundle
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri

// 已买课程页面
@RouteUri
class CourseBoughtActivity : CommonActivity() {
    override fun getLayoutId() = R.layout.er_course_list_activity_course_bought

    override fun initViews() = Unit

    override fun initData() = Unit

    override fun initListeners() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity gets its earlier fragment back from the fragment manager, so the
        // fragment is added only on first creation; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, CourseBoughtFragment().apply {
                    // activity 传递数据
                    arguments = intent.extras
                })
                .commitNow()
        }
    }
}
