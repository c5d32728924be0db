/*
 * Drives GameDataHelper's dialog rule by feeding it capability answers and asking shouldShowDialog
 * for type 1 and type 2. Each answer is stored with updateDeviceCapable and then reloaded with
 * loadCapableData, and markCapableDialogShown records a showing, so a test's result depends on the
 * order of answers, marks and asks.
 */
package com.bytedance.minddance.android.game

import com.bytedance.er.logic.proto.Pb_Service.GetGameDeviceIsCapableResponse
import com.bytedance.er.logic.proto.Pb_Service.IsCapableDeviceResp
import com.bytedance.minddance.android.game.helper.GameDataHelper
import com.bytedance.minddance.android.start.AppServices
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device-capable dialog rule the game tab asks before a game opens. */
@RunWith(RobolectricTestRunner::class)
class GameDataHelperTest {

    @Before
    fun setUp() {
        AppServices.install()
    }

    /** What the start's device-info task does with the backend's answer. */
    private fun answer(capability: Int, message: String = "", inList: Boolean = true) {
        // One value fills both capability and screenCapability, and one message both message and
        // screenMessage, so the type 1 and type 2 rules see the same answer.
        GameDataHelper.updateDeviceCapable(GetGameDeviceIsCapableResponse().apply {
            data = IsCapableDeviceResp().also {
                it.capability = capability
                it.message = message
                it.screenCapability = capability
                it.screenMessage = message
                it.isInList = inList
            }
        })
        GameDataHelper.loadCapableData()
    }

    @Test
    fun dialogOnceForAWeakDeviceAlwaysForAnUnableOneNeverOffTheList() {
        // Before any answer, a null type gives no dialog.
        assertFalse(GameDataHelper.shouldShowDialog(null))
        // Capability 1 but off the list: no dialog.
        answer(1, inList = false)
        assertFalse(GameDataHelper.shouldShowDialog(1))

        // Capability 1 on the list shows the dialog until markCapableDialogShown, then no more for
        // type 1.
        answer(1)
        assertTrue(GameDataHelper.shouldShowDialog(1))
        GameDataHelper.markCapableDialogShown()
        assertFalse(GameDataHelper.shouldShowDialog(1))
        // The screen rule (type 2) keeps its own flag.
        assertTrue(GameDataHelper.shouldShowDialog(2))

        // Capability 3 shows the dialog again though it was marked shown; capability 2 shows none.
        answer(3)
        assertTrue(GameDataHelper.shouldShowDialog(1))
        answer(2)
        assertFalse(GameDataHelper.shouldShowDialog(1))
    }

    @Test
    fun changedAnswerShowsTheDialogOnceMore() {
        // After the mark, the same capability with a different message shows the dialog once more.
        answer(1)
        GameDataHelper.markCapableDialogShown()
        answer(1, message = "slow camera")
        assertTrue(GameDataHelper.shouldShowDialog(1))
        // No mark was made between the two asks, so here the first ask itself uses up the extra
        // showing.
        assertFalse(GameDataHelper.shouldShowDialog(1))
    }
}
