/*
 * Fills a single-column list with four fixed items in initData: a header whose click opens the
 * project mode route, then version, user agreement and privacy rows built from PopupConfig.
 */
package com.bytedance.minddance.android.mine.aboutus

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model2.PopupConfig
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * About us: the logo header (five taps open the debug menu), the app version, and the user
 * agreement and privacy policy pages.
 */
@RouteUri
class AboutUsActivity : CommonActivity() {

    /**
     * Created with the activity and attached to the list in initView.
     */
    private val adapter = BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>()

    override fun getLayoutId(): Int = R.layout.er_mine_about_us_activity

    override fun initView() {
        findViewById<android.view.View>(R.id.about_us_back).setOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.about_us_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun initData() {
        // The two legal rows carry a web route in negativeText; the privacy row is built with
        // visible = false.
        adapter.setItems(listOf(
            AboutUsHeaderItem { i.a(this, "//project_mode/main").a() },
            AboutUsItem(PopupConfig(title = getString(R.string.mine_about_us_version),
                subtitle = AppConfigDelegate.getVersionName(), isCancelable = false)),
            AboutUsItem(PopupConfig(title = getString(R.string.mine_about_us_user_agreement),
                negativeText = webRoute(CommonConstants.USER_AGREEMENT_URL))),
            AboutUsItem(PopupConfig(title = getString(R.string.mine_about_us_privacy_policy),
                negativeText = webRoute(CommonConstants.PRIVACY_AGREEMENT_URL), visible = false))
        ))
    }

    /**
     * Uri.encode escapes the url's own reserved characters so it stays one query value; for
     * example p?a=1 becomes p%3Fa%3D1, and the route ends with ?url=p%3Fa%3D1.
     */
    private fun webRoute(url: String) = "//web/main?url=" + Uri.encode(url)
}
