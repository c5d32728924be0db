/*
 * Opens the mall's main screen and checks its goods and coin balance against the backend state.
 * The first test then follows one good through its detail, the exchange dialog and the parent lock
 * to the exchange web page. The second test adds a good to the backend state and calls the
 * swipe-to-refresh listener by reflection to check that the list reloads in backend order. Rows
 * only exist after measure and layout, so each list check lays the list out on a 1080×1920 frame
 * first. The top-level unlockParentLock drags the lock's CircleSeekBar once round with synthetic
 * touch events, starting from the thumb position held in its private fields.
 */
package com.bytedance.minddance.android.mall

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import com.bytedance.minddance.android.start.AppHost.texts
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.mall.activity.MallGoodDetailActivity
import com.bytedance.minddance.android.mall.activity.MallMainActivity
import com.bytedance.minddance.android.mall.dialog.MallExchangeGoodsDialog
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.ui.widget.view.CircleSeekBar
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mall from its manifest entry, its goods from the backend stand-in, a good's detail and its exchange. */
@RunWith(RobolectricTestRunner::class)
class MallTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun goodsListOpensDetailAndExchangeGoesThroughParentLock() {
        val main = AppHost.launch(MallMainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.mall_rv_activity_main_list)
        // Each poll measures and lays out the list before reading it, so the adapter binds its
        // rows and texts() finds them.
        AppHost.waitFor("goods listed", 50) {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            texts(list).contains("Sticker pack")
        }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Story book", "Crayons", "30")))
        // The balance shown is the signed-in user's 120 coins from the backend state.
        assertEquals("120", main.findViewById<TextView>(R.id.mall_tv_activity_main_coin).text.toString())

        // A good opens its detail.
        list.findViewById<LinearLayout>(R.id.mall_lyt_item_main_sub_root_list).getChildAt(0).performClick()
        val detail = AppHost.followStarted() as MallGoodDetailActivity
        AppHost.waitFor("detail shown", 50) {
            detail.findViewById<TextView>(R.id.mall_tv_activity_good_detail_text).text.toString() == "Sticker pack"
        }
        assertEquals("Ten animal stickers.", detail.findViewById<TextView>(R.id.mall_tv_activity_good_detail_detail).text.toString())

        // 120 coins buy a good of 30: the exchange dialog, then the parent lock, then the exchange page.
        AppHost.passTime(600)
        detail.findViewById<View>(R.id.mall_fyt_activity_good_detail_navigation).performClick()
        AppHost.passTime(600)
        // latestDialog returns the dialog shown most recently. The exchange dialog is identified
        // by its good's title before its tips view is clicked.
        val dialog = AppHost.latestDialog() as MallExchangeGoodsDialog
        assertEquals("Sticker pack", dialog.findViewById<TextView>(R.id.mall_tv_dialog_exchange_goods_title).text.toString())
        dialog.findViewById<View>(R.id.mall_tv_dialog_exchange_goods_tips).performClick()
        AppHost.passTime(600)
        // The tips click brings up a second dialog. It must not be the exchange dialog, and it
        // holds the CircleSeekBar that unlockParentLock drags.
        val lock = AppHost.latestDialog()!!
        assertTrue(lock !is MallExchangeGoodsDialog)
        unlockParentLock(lock.findViewById(R.id.circle_seek_bar))
        val page = shadowOf(app).nextStartedActivity
        // Once the lock is passed, a web page starts. Its url extra is the base url plus the
        // exchange path with the good's id, g1.
        assertEquals(AppUrls.getBaseUrl() + "/student/point-mall/exchange?goods_id=g1", page.getStringExtra("url"))
    }

    @Test
    fun aPullToRefreshListsEveryGoodInOrderAgain() {
        val main = AppHost.launch(MallMainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.mall_rv_activity_main_list)
        fun listed(name: String): Boolean {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return texts(list).contains(name)
        }
        // Three goods end on a half row; a fourth is on sale by the time the list is pulled down.
        AppHost.waitFor("goods listed", 50) { listed("Crayons") }
        // Appending to the backend's mall_goods array means the next list request returns four
        // goods.
        backend.state().getAsJsonArray("mall_goods").add(JsonParser.parseString(
            """{"goods_id": "g4", "name": "Puzzle", "price": 40, "icon": "https://cdn.example/img/mall/g4.png", "status": 1, "stock": 3}"""))
        // The refresh listener is a private field of SwipeRefreshLayout. Reading mListener and
        // calling onRefresh runs the reload a pull would start, without simulating the drag. This
        // relies on list.parent being that SwipeRefreshLayout.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(list.parent) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.waitFor("goods listed again", 50) { listed("Puzzle") }
        // Two goods a row, in the order the backend lists them.
        assertEquals(listOf("Sticker pack", "30", "Story book", "200", "Crayons", "50", "Puzzle", "40"), texts(list))
    }
}

/** A parent drags the lock's thumb once round the ring, clockwise from the top. */
fun unlockParentLock(bar: CircleSeekBar) {
    // Reads a private float of the bar by reflection. wheelCurX and wheelCurY are used as the down
    // point, so the touch starts on the thumb.
    fun field(name: String) = CircleSeekBar::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(bar)
    val cx = bar.width / 2f
    val cy = bar.height / 2f
    // Each event has downTime and eventTime 0 and no meta state, and it is dispatched straight to
    // the bar.
    fun touch(action: Int, x: Float, y: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    touch(MotionEvent.ACTION_DOWN, field("wheelCurX"), field("wheelCurY"))
    // Moves along a circle of 100 px around the centre in 12-degree steps: 10, 22, … 346, 358,
    // thirty points. Because x = cx + r·sin a and y = cy − r·cos a, 0° is the top and 90° lies
    // right of centre, so the path runs clockwise.
    for (degrees in 10..358 step 12) {
        val a = Math.toRadians(degrees.toDouble())
        touch(MotionEvent.ACTION_MOVE, cx + 100 * Math.sin(a).toFloat(), cy - 100 * Math.cos(a).toFloat())
    }
    // The up point (cx − 1, cy − 100) sits about 0.6° short of the top, near 359.4°, which closes
    // the circle without crossing back past zero.
    touch(MotionEvent.ACTION_UP, cx - 1f, cy - 100f)
}
