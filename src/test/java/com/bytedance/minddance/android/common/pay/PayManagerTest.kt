package com.bytedance.minddance.android.common.pay

import android.app.Activity
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.start.AppServices
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat pay through the served opensdk: with no WeChat installed the app gets -5 (unpaid) at once. */
@RunWith(RobolectricTestRunner::class)
class PayManagerTest {

    private fun pay(platform: PayPlatform, info: PayInfo): Int {
        AppServices.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = CompletableFuture<Int>()
        PayManager.pay(activity, info, platform) { result.complete(it) }
        return result.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun wechatPayWithoutWechatAnswersUnpaid() {
        assertEquals(-5, pay(PayPlatform.WXPAY, PayInfo(appId = "wx", prepayId = "p1")))
    }
}
