package com.bytedance.minddance.android.common.pay

import android.app.Activity
import android.app.Application
import com.bytedance.minddance.android.app.service.ErActualAppConfigImpl
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Payment runs through the billing stand-ins and the app gets the unpaid result: -2 cancelled, -5 no WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayManagerTest {

    private fun pay(platform: PayPlatform, info: PayInfo): Int {
        val app = RuntimeEnvironment.getApplication()
        ErActualAppConfigImpl.init(app, app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = CompletableFuture<Int>()
        PayManager.pay(activity, info, platform) { result.complete(it) }
        return result.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun alipayAndWechatAnswerUnpaid() {
        assertEquals(-2, pay(PayPlatform.ALIPAY, PayInfo(payUrl = "app_id=1&biz_content=order")))
        // An order without a pay URL never reaches Alipay.
        assertEquals(-5, pay(PayPlatform.ALIPAY, PayInfo()))
        assertEquals(-5, pay(PayPlatform.WXPAY, PayInfo(appId = "wx", prepayId = "p1")))
    }
}
