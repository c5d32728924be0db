/*
 * Shows a help question's title and body taken from the launching intent's extras. A feedback
 * button hands the "//mine/feedback" path to i.a and then finishes this screen.
 */
package com.bytedance.minddance.android.mine.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i

/**
 * All setup happens in initData; initView and initListener are left empty.
 */
@RouteUri
class MineHelpQuestionActivity : CommonActivity() {

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_help_question
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    /**
     * Either extra may be absent. getStringExtra then returns null, and the matching TextView
     * shows empty text.
     */
    override fun initData() {
        val title_extra = intent.getStringExtra("extra_help_question_title")
        val content_extra = intent.getStringExtra("extra_help_question_content")

        findViewById<TextView>(R.id.mine_tv_help_question_title).text = title_extra
        findViewById<TextView>(R.id.mine_tv_help_question_content).text = content_extra
        // Open the feedback page and leave this question
        findViewById<LinearLayout>(R.id.mine_fl_help_question_feedback).setOnClickListener(createClickListener {
            i.a(this, "//mine/feedback").a()
            finish()
        })
    }

    companion object
}
