/*
 * Shows coupons under three status tabs, with a tab strip above a ViewPager2 whose adapter gets
 * the same status list. Tab taps reach scrollToTab through the TabSelectable listener and move the
 * pager. Page swipes flow back through pageChangeCallback, which selects the matching tab index.
 * That callback is built in initPageCallback, registered in initData and onPageResume, and removed
 * in onPagePause.
 */
package com.bytedance.minddance.android.mine.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineCouponsTabItem
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.view.TabAdapter
import com.bytedance.minddance.android.ui.widget.view.TabRecyclerView
import com.bytedance.minddance.android.ui.widget.view.TabSelectable
import com.bytedance.router.annotation.RouteUri

@RouteUri
class MineCouponsActivity : CommonActivity(), TabSelectable {

    /**
     * Their order in tabCategories fixes the tab and page positions: UNUSED is position 0 and
     * OVERDUE is position 2.
     */
    companion object {
        const val STATUS_SHOW_UNUSED = 1
        const val STATUS_SHOW_USED = 2
        const val STATUS_OVERDUE = 3
    }

    private var tabAdapter: TabAdapter? = null
    private var pagerAdapter: FragmentStateAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutId() = R.layout.mine_activity_coupons

    override fun initViews() {

    }

    override fun initPageCallback() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabAdapter?.observers?.selectIndex(position)
            }
        }
    }

    override fun initData() {
        tabAdapter = TabAdapter()
        val tabCategories = mutableListOf(STATUS_SHOW_UNUSED, STATUS_SHOW_USED, STATUS_OVERDUE)
        // mapNotNull drops any code that has no label, so only the three listed codes produce
        // tabs.
        tabAdapter?.setItems(tabCategories.mapNotNull {
            when(it) {
                STATUS_SHOW_UNUSED -> MineCouponsTabItem.create(getString(R.string.mine_coupons_unused))
                STATUS_SHOW_USED -> MineCouponsTabItem.create(getString(R.string.mine_coupons_used))
                STATUS_OVERDUE -> MineCouponsTabItem.create(getString(R.string.mine_coupons_overdue))
                else -> null
            }
        })

        tabAdapter?.let {
            findViewById<TabRecyclerView>(R.id.mine_trv_activity_coupons_tab).adapter = it
        }
        // The span count equals the number of categories and every tab takes one span, so three
        // tabs split one row evenly.
        val gridLayoutManager = GridLayoutManager(this, tabCategories.size).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }

            }
        }

        findViewById<TabRecyclerView>(R.id.mine_trv_activity_coupons_tab).layoutManager = gridLayoutManager
        findViewById<TabRecyclerView>(R.id.mine_trv_activity_coupons_tab).setOnTabSelectedListener(this)

        pagerAdapter = ViewPagerFragmentStateAdapter(supportFragmentManager, lifecycle, tabCategories)

        findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).adapter = pagerAdapter
        // Setting the limit to the page count (3 here) keeps every coupon page alive, so switching
        // tabs does not recreate pages.
        pagerAdapter?.let {
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).offscreenPageLimit = it.itemCount
        }
        // This is null if initPageCallback has not run before initData, and then the first
        // registration happens in onPageResume.
        pageChangeCallback?.let {
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).registerOnPageChangeCallback(it)
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Unregistering first keeps the callback from being added twice when initData has already
        // registered it.
        pageChangeCallback?.let {
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).unregisterOnPageChangeCallback(it)
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).registerOnPageChangeCallback(it)
        }
    }

    /**
     * Tab selection stops following page swipes until the page resumes.
     */
    override fun onPagePause() {
        super.onPagePause()
        pageChangeCallback?.let {
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).unregisterOnPageChangeCallback(it)
        }
    }

    override fun scrollToTab(pos: Int) {
        // The check stops a selection echoed back from onPageSelected from setting the same item
        // again.
        if(findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).currentItem != pos) {
            findViewById<ViewPager2>(R.id.mine_vp_activity_coupons_container).currentItem = pos
        }
    }

}
