/*
 * Hosts a screen for exercising QuestionCountDownView by hand. The first button turns on timeout
 * display and starts an 8-second countdown, whose callback shows a "done" toast. The second button
 * turns timeout display off. The two states can therefore be switched while a countdown runs.
 */
package com.bytedance.minddance.android.live.home.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.widget.QuestionCountDownView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TestQuestionCountDownActivity : AppCompatActivity() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // When a Robust patch handles onCreate, the whole body, including super.onCreate, is
        // skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this,
                changeQuickRedirect, false, 7187).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_live_activity_test_question_count_down)
        val btn1 = findViewById<Button>(R.id.btn1)
        btn1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect,
                        false, 7190).isSupported) {
                    return
                }

                // Set before starting, so the countdown begins with timeout display enabled.
                findViewById<QuestionCountDownView>(R.id.tv_question).canShowTimeout = true
                findViewById<QuestionCountDownView>(R.id.tv_question)
                    .startCountDown(8 * 1000L) {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,
                                false, 7191).isSupported) {
                            return@startCountDown
                        }
                        ErUiHelperDelegate.showMindToast("done")
                    }
            }
        })

        val btn2 = findViewById<Button>(R.id.btn2)
        btn2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (PatchProxy.proxy(arrayOf(p0), this, changeQuickRedirect,
                        false, 7192).isSupported) return

                // Only flips the flag; the countdown started by btn1 is not stopped here.
                findViewById<QuestionCountDownView>(R.id.tv_question).canShowTimeout = false
            }
        })
    }
}
