/*
 * Opens the mine tab's screens through the router and checks what they show and what they write to
 * the backend state: about us, help and feedback with picked images, profile edit and completion,
 * the character, input and sex dialogs, deliveries, settings, coupons, orders and the weekly
 * report web page. Each test starts signed out; those that need a user call AppSignIn.signIn
 * first, and some seed the backend's JSON state before opening a screen. The open helper routes,
 * follows the started activity and lets 300 ms pass. loadedView waits for a view that the status
 * view replaces while the screen loads. Picker answers are fed back with Robolectric's
 * receiveResult.
 */
package com.bytedance.minddance.android.mine

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import com.bytedance.minddance.android.start.AppHost.texts
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.mine.model3.CharacterCategory
import com.bytedance.minddance.android.mine.user.edit.view.ChooseCharacterDialog
import com.bytedance.minddance.android.mine.user.edit.view.ChooseSexDialog
import com.bytedance.minddance.android.ui.widget.dialog.InputDialog
import com.bytedance.minddance.android.mine.model3.AvatarInfo
import com.bytedance.minddance.android.user.CharacterTag
import android.widget.CheckBox
import android.widget.EditText
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.mine.activity.MineFragment
import com.bytedance.minddance.android.ui.widget.view.CircleSeekBar
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppSignIn
import com.bytedance.minddance.android.mine.fragment.MineCouponsBaseFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.mine.activity.WeekReportBrowserActivity
import com.bytedance.minddance.android.mine.activity.MineOrderListActivity
import org.json.JSONObject
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import android.text.format.Formatter
import androidx.viewpager.widget.ViewPager
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.flutter.bridge.FlutterContainerActivity
import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import com.bytedance.minddance.android.mine.user.edit.view.ProfileHeadView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/** The mine tab's screens, opened by their routes as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    // Each test starts logged out, as a fresh install; the routes behind login sign in first.
    @get:Rule
    val start = BackendRule()
    /**
     * backend.state() is the JSON object the tests seed and read back, and stop() makes later
     * requests fail, as in the no-network test.
     */
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Shared wait. Several callers pass time inside their own condition so the screen's updates
     * can run between checks.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)

    /**
     * Builds and opens the route through the router, returns the activity it started, or fails the
     * test if none was started. It then lets 300 ms pass so the screen's first layout and requests
     * can run.
     */
    private fun open(route: String): Activity {
        i.a(app, route).a()
        val screen = AppHost.followStarted() ?: error("nothing opened for $route")
        AppHost.passTime(300)
        return screen
    }

    /** A view of the screen once loaded: while it loads, the screen's status view stands in its place. */
    private fun <T : View> loadedView(screen: Activity, id: Int): T =
        CourseTestSetup.waitFor("the view back on screen") { screen.window.decorView.findViewById<T>(id) }

    @Test
    fun aboutUsShowsTheVersionAndOpensTheAgreement() {
        // About us needs no sign-in. Its list holds the version row and the user agreement row,
        // read as strings from resources.
        val screen = open("//mine/about_us")
        val list = screen.findViewById<RecyclerView>(R.id.about_us_list)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf(app.getString(R.string.mine_about_us_version), app.getString(R.string.mine_about_us_user_agreement))))
        // The user agreement row opens the browser on the agreement page.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The agreement address may come as the intent's data or as its url extra, so both are
        // joined before the substring check, and the failure message shows both.
        val web = shadowOf(app).nextStartedActivity
        assertTrue(web.dataString.orEmpty() + web.extras, (web.dataString.orEmpty() + web.getStringExtra("url")).contains("magic/page"))
    }

    @Test
    fun helpQuestionLeadsToFeedbackWithAnImageSent() {
        // Signed in first because the feedback sent at the end is recorded against a user.
        AppSignIn.signIn(backend)
        // A help question (//mine/feedback_question, opened by link) shows its answer and leads on to feedback.
        i.a(app, "//mine/feedback_question").a("extra_help_question_title", "The video stops?").a("extra_help_question_content", "Check the network.").a()
        val question = AppHost.followStarted()!!
        assertTrue(texts(question.window.decorView).containsAll(listOf("The video stops?", "Check the network.")))
        question.findViewById<View>(R.id.mine_fl_help_question_feedback).performClick()
        // The feedback click finishes the question screen as it starts feedback, so the next
        // followStarted returns the feedback screen.
        assertTrue(question.isFinishing)
        val screen = AppHost.followStarted()!!
        AppHost.passTime(300)
        screen.findViewById<EditText>(R.id.mine_feedback_et_content).setText("The video stops")
        // The empty slot asks the system for a picture; the picker answers with a file.
        val picture = File(app.cacheDir, "shot.png")
        // An 8×8 PNG on disk, so the picker's answer points at a real, readable file.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val images = screen.findViewById<RecyclerView>(R.id.mine_feedback_rv_img)
        // Position 0 is the empty slot. Clicking it starts an ACTION_OPEN_DOCUMENT intent, which
        // is checked below.
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_feedback_iv_image).performClick()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // receiveResult hands the screen the picker's answer for that intent, with the file uri as
        // data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHost.passTime(600)
        // The picked image opens in the preview.
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_feedback_iv_image).performClick()
        // The preview pager holds one page, the picked image only.
        val preview = AppHost.followStarted()!!
        assertEquals(1, preview.findViewById<ViewPager>(R.id.mine_feedback_vp_preview).adapter!!.count)
        screen.findViewById<View>(R.id.mine_feedback_fl_commit).performClick()
        // Sending runs in the background. The wait polls the backend's feedbacks array until one
        // entry appears. Its image_list must hold an upload url, which shows the picture was
        // uploaded before the form was sent.
        waitFor("feedback sent") { backend.state().getAsJsonArray("feedbacks")?.size() == 1 }
        val sent = backend.state().getAsJsonArray("feedbacks")[0].asJsonObject
        assertEquals("The video stops", sent.get("content").asString)
        assertTrue(sent.get("image_list").asString, sent.get("image_list").asString.contains("https://cdn.example/upload/"))
        waitFor("screen closed") { screen.isFinishing }
    }

    @Test
    fun aPickedDocumentWithoutAFilePathTakesAnImageSlot() {
        val screen = open("//mine/feedback")
        val images = screen.findViewById<RecyclerView>(R.id.mine_feedback_rv_img)
        // The adapter's item count before the pick; a pick that is accepted adds one.
        val slots = images.adapter!!.itemCount
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_feedback_iv_image).performClick()
        // A documents app answers with a name only, no file path column.
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        shadowOf(screen).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://picked.documents/document/image%3A7")))
        // One more item means the document took a slot even though its provider gave no file path
        // column.
        assertEquals(slots + 1, images.adapter!!.itemCount)
    }

    /**
     * A minimal provider. Any query returns one row with only DISPLAY_NAME set to shot.png, every
     * uri has type image/png, and inserts, updates and deletes change nothing.
     */
    class PickedDocuments : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>("shot.png")) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun mineTabOpensItsEntriesAndLocksSettings() {
        // A bare FragmentActivity hosts MineFragment. commitNow attaches it at once, so its views
        // can be found on the next line.
        val host = AppHost.launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        AppHost.passTime(300)
        host.findViewById<View>(R.id.about_us_view).performClick()
        // About us opens directly; only settings sit behind the lock.
        assertEquals("com.bytedance.minddance.android.mine.aboutus.AboutUsActivity", shadowOf(app).nextStartedActivity.component?.className)
        // Settings wait behind the parent lock: the lock shows and nothing opens yet.
        host.findViewById<View>(R.id.setting_view).performClick()
        AppHost.passTime(300)
        val lock = AppHost.latestDialog()!!
        assertTrue(lock.isShowing)
        assertTrue(lock.findViewById<View>(R.id.circle_seek_bar) is CircleSeekBar)
        // Nothing has started while the lock shows.
        assertNull(shadowOf(app).nextStartedActivity)
        // Dismissing the lock leaves no dialog over the header that is clicked next.
        lock.dismiss()

        // The header: logged out, it asks to log in; signed in, it shows the pupil's name and coins.
        val header = host.findViewById<View>(R.id.mine_header_view)
        // Signed out, the header shows the unlogin username string and opens LoginActivity when
        // clicked.
        assertTrue(texts(header).contains(app.getString(R.string.er_mine_unlogin_username)))
        header.performClick()
        assertEquals("com.bytedance.minddance.android.mine.login.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)
        AppSignIn.signIn(backend)
        // Each round passes 50 ms so the fragment can react to the sign-in, until the pupil's name
        // Mia shows. The coin view then shows the balance of 120.
        waitFor("the pupil shown") { AppHost.passTime(50); texts(host.findViewById(R.id.mine_header_view)).contains("Mia") }
        assertTrue(texts(host.findViewById(R.id.coin_view)).contains("120"))
    }

    @Test
    fun mineHeaderShowsWholeYearsInTheBirthMonth() {
        // Born in this month three years ago: the header's age is whole years.
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -3); set(Calendar.DAY_OF_MONTH, 1) }
        // Setting the day to the 1st puts the birthday on or before today, so the age is exactly
        // three whole years. The backend stores it as epoch seconds in a string.
        backend.state().getAsJsonObject("student").addProperty("birthday", (born.timeInMillis / 1000).toString())
        AppSignIn.signIn(backend)
        val host = AppHost.launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        waitFor("the pupil shown") { AppHost.passTime(50); texts(host.findViewById(R.id.mine_header_view)).contains("Mia") }
        assertEquals("3岁", host.findViewById<TextView>(R.id.mine_header_age_tv).text.toString())
    }

    @Test
    fun profileEditRefusesAnEmptyNicknameThenSavesAndShowsIt() {
        AppSignIn.signIn(backend)
        val screen = open("//mine/edit_user_info")
        // Taps the nickname field, lets 600 ms pass for the input dialog to show, types the text
        // and confirms.
        fun rename(to: String) {
            screen.findViewById<View>(R.id.et_nick).performClick()
            AppHost.passTime(600)
            val dialog = AppHost.latestDialog()!!
            dialog.findViewById<EditText>(R.id.input).setText(to)
            dialog.findViewById<View>(R.id.confirm).performClick()
            AppHost.passTime(600)
        }
        // A name of spaces only is refused. The select-nick toast appears, read from its view's
        // text id, and the dialog stays open.
        rename("  ")
        assertEquals(app.getString(R.string.mine_toast_select_nick), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString())
        assertTrue(AppHost.latestDialog()!!.isShowing)
        rename("Lily")
        // The save reaches the backend's student nickname first; the field then shows it.
        waitFor("nickname saved") { backend.state().getAsJsonObject("student").get("nickname")?.asString == "Lily" }
        waitFor("nickname shown") { screen.findViewById<TextView>(R.id.et_nick).text.toString() == "Lily" }
        // Opened again, the screen shows what the backend now holds.
        waitFor("user info fetched again") { UserInfoDelegate.getUserInfo()?.nickName == "Lily" }
        // The first screen is finished, so the reopened one is a new instance that reads the user
        // info fetched after the save.
        screen.finish()
        val again = open("//mine/edit_user_info")
        waitFor("shown again") { again.findViewById<TextView>(R.id.et_nick).text.toString() == "Lily" }
    }

    @Test
    fun profileCompletedAfterLoginIsSaved() {
        AppSignIn.signIn(backend)
        val screen = open("//mine/finish_user_info")
        // The avatar: picked from the gallery, then uploaded.
        screen.findViewById<View>(R.id.c_profile_header).performClick()
        // 600 ms lets the photo-source dialog show before its choose-photo row is clicked.
        AppHost.passTime(600)
        AppHost.latestDialog()!!.findViewById<View>(R.id.tvChoosePhoto).performClick()
        val pick = shadowOf(app).nextStartedActivity
        val picture = File(app.cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // PictureSelector.putIntentResult packs the LocalMedia list into the result intent in the
        // picker library's format. The screen then uploads that file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picture.path })))
        // The header's avatar url is set only once the upload has returned.
        waitFor("avatar uploaded") { AppHost.passTime(50); screen.findViewById<ProfileHeadView>(R.id.c_profile_header).getAvatarUrl() != null }
        // Gender, nickname and birthday; then the button saves them.
        screen.findViewById<View>(R.id.tv_boy).performClick()
        screen.findViewById<EditText>(R.id.cc_nick).setText("Tom")
        screen.findViewById<View>(R.id.cv_birthday).performClick()
        AppHost.passTime(600)
        // The birthday dialog's first button must read OK; clicking it accepts the date it opened
        // on.
        AppHost.latestDialog()!!.findViewById<TextView>(R.id.button_one).also { assertEquals(app.getString(R.string.public_ok), it.text.toString()) }.performClick()
        screen.findViewById<View>(R.id.next_step).performClick()
        // next_step sends all fields. tv_boy is saved as sex 1, and the avatar as the upload url.
        waitFor("profile saved") { backend.state().getAsJsonObject("student").get("nickname")?.asString == "Tom" }
        val student = backend.state().getAsJsonObject("student")
        assertEquals(1, student.get("sex").asInt)
        assertTrue(student.toString(), student.get("avatar_url").asString.startsWith("https://cdn.example/upload/"))
        waitFor("screen closed") { AppHost.passTime(50); screen.isFinishing }
    }

    @Test
    fun characterDialogListsTheCategoriesAndConfirmsThePicksItOpenedWith() {
        val host = AppHost.launch(FragmentActivity::class.java)
        // One tag for each category, keyed 1 to 3. The same map is the dialog's starting picks, so
        // each category opens with its tag selected.
        val picks = (1..3).associateWith { CharacterTag("t$it", "$it", "Tag $it") }.toMutableMap()
        val categories = (1..3).map { CharacterCategory(it, "Category $it", listOf(picks[it]!!)) }
        var confirmed: Map<Int, CharacterTag>? = null
        // toMap copies the map the dialog hands back, so confirmed keeps a snapshot of it.
        val dialog = ChooseCharacterDialog(host, categories, picks) { confirmed = it.toMap() }
        dialog.show()
        AppHost.passTime(300)
        val list = dialog.findViewById<RecyclerView>(R.id.rv_character_list)
        // Three rows, one for each category.
        assertEquals(3, list.childCount)
        val tagView = list.getChildAt(0).findViewById<ViewGroup>(R.id.ll_tags_container).getChildAt(0) as TextView
        assertEquals("Tag 1", tagView.text)
        assertTrue(tagView.isSelected)
        // A tag picked in each of the three categories: OK hands them back at once.
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // With every category already picked, OK hands back a map equal to the starting picks.
        assertEquals(picks, confirmed)
    }

    @Test
    fun inputDialogCapsTheCharactersTyped() {
        val host = AppHost.launch(FragmentActivity::class.java)
        // maxCharCount = 4 caps the field, so "Lily Rose" is cut to its first four characters.
        val dialog = InputDialog(host, InputDialog.Option(maxCharCount = 4))
        dialog.show()
        AppHost.passTime(300)
        val input = dialog.findViewById<EditText>(R.id.input)
        input.setText("Lily Rose")
        assertEquals("Lily", input.text.toString())
    }

    @Test
    fun sexDialogHandsTheSelectionToItsCallerOnOk() {
        val host = AppHost.launch(FragmentActivity::class.java)
        var chosen: Pair<Int, AvatarInfo?>? = null
        val dialog = ChooseSexDialog(host) { chosen = it }
        dialog.show()
        AppHost.passTime(300)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // With nothing chosen, OK hands back 0 and no avatar, then the dialog closes.
        assertEquals(0 to null, chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deliveryListShowsTheParcelAndUnfoldsItsProgress() {
        AppSignIn.signIn(backend)
        val screen = open("//mine/delivery")
        // Waits for the list to come back in place of the status view.
        val list = loadedView<RecyclerView>(screen, R.id.mine_rv_delivery_list)
        waitFor("parcel listed") { texts(list).contains("Level 1 books") }
        assertTrue(texts(list).toString(), texts(list).contains("EX1001"))
        // The hint unfolds the row: its logistics come from the backend and list the steps.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_tv_delivery_detail_hint).performClick()
        // The progress steps come from a logistics request made when the row unfolds.
        waitFor("progress shown") { AppHost.passTime(100); texts(list).contains("Left the warehouse") }
    }

    @Test
    fun deliveryListWithTheServerStoppedShowsTheNoNetworkPage() {
        AppSignIn.signIn(backend)
        // The server stops before the screen opens, so its first request fails.
        backend.stop()
        val screen = open("//mine/delivery")
        // The request fails: the screen's status view shows its no-network page in the list's place.
        waitFor("no-network page") { AppHost.passTime(100); screen.window.decorView.findViewById<View>(R.id.load_no_net)?.isShown == true }
    }

    @Test
    fun settingsKeepEyeProtectionClearTheCacheAndOpenTheirPages() {
        AppSignIn.signIn(backend)
        // A lesson resource in the pupil's cache.
        val cached = File(ResourceCacheHolder.getUserCacheDirs()[0], "lesson1.zip").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        // The 4096-byte file makes the cache size shown non-zero before clearing.
        val screen = open("//mine/setting")
        screen.findViewById<CheckBox>(R.id.checkbox_protect_eye).performClick()
        // The checkbox writes key_eye_protection to the common settings store straight away.
        assertTrue(CommonAppSettingHelper.getInstance().getBoolean("key_eye_protection", false))

        // Clearing the cache removes it, and the size shown drops to nothing.
        val size = screen.findViewById<TextView>(R.id.tv_clear_cache_tips)
        // formatFileSize of 0 with the screen's context gives exactly the text an empty cache
        // shows, in the device's locale.
        val nothing = Formatter.formatFileSize(screen, 0)
        assertNotEquals(nothing, size.text.toString())
        screen.findViewById<View>(R.id.clear_cache_ly).performClick()
        // Clearing finishes later than the click, so the tip text is polled.
        waitFor("cache cleared") { AppHost.passTime(50); size.text.toString() == nothing }
        assertFalse(cached.exists())
        // Deleting the account is a web page, the address a Flutter page.
        screen.findViewById<View>(R.id.logoff_account).performClick()
        assertEquals(AppUrls.magicPageUrl4, shadowOf(app).nextStartedActivity.getStringExtra("url"))
        screen.findViewById<View>(R.id.address_receive).performClick()
        assertEquals(FlutterContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun couponsAreSortedIntoTheirTabs() {
        AppSignIn.signIn(backend)
        // Cast so the test can reach its fragment manager's pages.
        val screen = open("//mine/coupon") as FragmentActivity
        // Each tab asks the backend for its own status: unused, used, expired.
        val expected = mapOf(1 to "50 off a course", 2 to "20 off books", 3 to "10 off a game")
        // Passes once there are three coupon pages and each shows exactly the coupon keyed by its
        // own coupons_type argument. For example, a type-2 page showing only 20 off books leaves
        // filterValues with the key set {2}.
        waitFor("each tab lists its own coupon") {
            AppHost.passTime(100)
            val pages = screen.supportFragmentManager.fragments.filterIsInstance<MineCouponsBaseFragment>()
            pages.size == 3 && pages.all { page ->
                val shown = texts(page.requireView())
                expected.filterValues { it in shown }.keys == setOf(page.requireArguments().getInt("coupons_type"))
            }
        }
        // A tab turns the pager to its page.
        screen.findViewById<RecyclerView>(R.id.mine_trv_activity_coupons_tab).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Clicking tab 1 moves the pager to item 1.
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).currentItem)
    }

    @Test
    fun couponTabsFollowThePagerAfterAPauseAndResume() {
        AppSignIn.signIn(backend)
        val screen = open("//mine/coupon")
        // Pauses and resumes the last opened activity. Then the pager is turned to item 2, and tab
        // 2's highlight must still follow it.
        AppHost.opened.last().pause().resume()
        screen.findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).currentItem = 2
        AppHost.passTime(100)
        val tab = screen.findViewById<RecyclerView>(R.id.mine_trv_activity_coupons_tab).findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.common_bg_tab_title).visibility)
    }

    @Test
    fun anUnpaidOrderIsCancelledFromItsDetail() {
        AppSignIn.signIn(backend)
        // With no orders yet, the list says so.
        val empty = open("//mine/order_list")
        // With an empty orders array, the status view shows its no-data page.
        waitFor("no-orders page") { AppHost.passTime(100); empty.window.decorView.findViewById<View>(R.id.load_no_data)?.isShown == true }
        // Destroying the first list means the next open creates a new one that requests the orders
        // again.
        AppHost.opened.last().pause().stop().destroy()
        // An hour ahead in epoch seconds, so the unpaid order (status 2) is still payable and its
        // detail offers the cancel button.
        val deadline = System.currentTimeMillis() / 1000 + 3600
        backend.state().getAsJsonArray("orders").add(JsonParser.parseString(
            """{"order_id": "o1", "trade_order_id": "o1", "status": 2, "pay_amount": 9900, "display_price": 9900,
               "create_time": 1700000000, "pay_deadline": $deadline, "goods_sku_info": {"name": "Level 1 course"}}"""))
        val screen = open("//mine/order_list")
        // The message names the class opened if it is not the order list.
        assertTrue("opened ${screen.javaClass.name}", screen is MineOrderListActivity)
        val list = loadedView<RecyclerView>(screen, R.id.mine_rv_order_list)
        waitFor("order listed") { AppHost.passTime(100); texts(list).contains("Level 1 course") }
        // The row opens the order's detail, which cancels it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppHost.followStarted()!!
        val cancel = loadedView<View>(detail, R.id.mine_tv_order_detail_paying_cancel)
        cancel.performClick()
        // The cancel request sets the order's status to 3 in the backend state.
        waitFor("order cancelled") { backend.state().getAsJsonArray("orders")[0].asJsonObject.get("status").asInt == 3 }
        waitFor("detail closed") { AppHost.passTime(100); detail.findViewById<View>(R.id.mine_ryt_order_detail_cancel_title_root).visibility == View.VISIBLE }
        // The list's row turns to the closed state too.
        waitFor("row closed") { AppHost.passTime(100); list.findViewById<View>(R.id.mine_tv_order_cancel).visibility == View.VISIBLE }
        // The paying part of the row is hidden once the order is closed.
        assertEquals(View.GONE, list.findViewById<View>(R.id.mine_ryt_order_paying).visibility)
    }

    @Test
    fun anOrderDescriptionOfTwoLinesIsShownWhole() {
        AppSignIn.signIn(backend)
        // The Kotlin raw string keeps the two characters backslash and n, which the JSON parser
        // turns into a real newline in the description.
        backend.state().getAsJsonArray("orders").add(JsonParser.parseString(
            """{"order_id": "o1", "trade_order_id": "o1", "status": 1, "create_time": 1700000000,
               "goods_sku_info": {"name": "Level 1 course", "description": "Line one\nLine two"}}"""))
        val list = loadedView<RecyclerView>(open("//mine/order_list"), R.id.mine_rv_order_list)
        waitFor("order listed") { AppHost.passTime(100); texts(list).contains("Level 1 course") }
        // Both lines are present in the text, with the newline between them.
        assertEquals("Line one\nLine two", list.findViewById<TextView>(R.id.mine_tv_order_good_description).text.toString())
    }

    @Test
    fun weeklyReportPageTurnsTheTitleBarOpaque() {
        AppSignIn.signIn(backend)
        // Runs the bridge init task before the page opens, as app start-up would; the navOpacity
        // call below goes through that bridge.
        JsBridgeInitTask().run()
        val url = "https://www.learning.example/h5/weekly_report"
        i.a(app, "//mine/weekly_report").a("url", url).a()
        val screen = AppHost.followStarted() as WeekReportBrowserActivity
        AppHost.passTime(300)
        val webView = screen.webView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The report page asks for an opaque bar as it scrolls: the bar turns white, the title black.
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        // Builds the message a page's script sends: func, __callback_id and params. It is passed
        // as a string to the interface's _invokeMethod, called by reflection.
        val call = JSONObject().put("func", "app.navOpacity").put("__callback_id", "1").put("params", JSONObject().put("opacity", 1))
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, call.toString())
        // Each round passes 50 ms until the title bar's background is a white ColorDrawable.
        waitFor("bar opaque") {
            AppHost.passTime(50)
            (screen.findViewById<View>(R.id.title_bar_layout).background as? ColorDrawable)?.color == Color.WHITE
        }
        // Once the bar is opaque, the title text turns black.
        assertEquals(Color.BLACK, screen.titleBar.getContentView()!!.findViewById<TextView>(R.id.tv_title).currentTextColor)
    }
}
