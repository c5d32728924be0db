/*
 * Tests PayManager's WeChat pay from both ends. pay() installs services, hosts the call in a bare
 * Activity and blocks on a future until the result callback fires, so a callback that never comes
 * fails the test after 5 s with a timeout. The second test skips PayManager: it plants a callback
 * in WxApiManager, feeds a cancel response straight to WXPayEntryActivity, and checks the code,
 * the cleared callback and the finishing page.
 */
package com.bytedance.minddance.android.common.pay

import android.app.Activity
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.start.AppServices
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.bytedance.minddance.android.common.pay.business.impl.WxPayBusiness
import com.bytedance.minddance.android.wxapi.WXPayEntryActivity
import com.bytedance.minddance.android.wxapi.WxApiManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat pay through the served opensdk: with no WeChat installed the app gets -5 (unpaid) at once; WeChat's answer comes back through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class PayManagerTest {

    /**
     * Each call installs services afresh and builds its own host activity, so calls share nothing
     * but the static managers.
     */
    private fun pay(platform: PayPlatform, info: PayInfo): Int {
        AppServices.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = CompletableFuture<Int>()
        // complete wakes the waiting get below whichever thread the callback runs on; a second
        // call of the callback would be ignored by the future.
        PayManager.pay(activity, info, platform) { result.complete(it) }
        return result.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun wechatPayWithoutWechatAnswersUnpaid() {
        // With no WeChat present the result comes straight back as -5 rather than after any WeChat
        // round trip.
        assertEquals(-5, pay(PayPlatform.WXPAY, PayInfo(appId = "wx", prepayId = "p1")))
    }

    /** WeChat's answer comes to WXPayEntryActivity: the pay's caller gets the cancelled code once and the page closes. */
    @Test
    fun wechatsCancelReachesThePayCallerOnceThroughTheEntryActivity() {
        AppServices.install()
        var result: Int? = null
        // Set before onResp, because the entry activity passes the answer to whatever callback
        // WxApiManager holds at that moment.
        WxApiManager.callback = WxPayBusiness.WxPayCallback { result = it }
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(-2, result)
        // The callback is cleared after its one answer, so a repeated onResp would reach no
        // caller.
        assertNull(WxApiManager.callback)
        assertTrue(entry.isFinishing)
    }
}
