/*
 * Shows two tabbed history pages in a ViewPager and fills the first page's list with candy history
 * fetched on creation. Both page views are inflated up front, paired with localized titles and
 * handed to AdapterViewpager, which attaches those same instances. Each request result goes to its
 * own Consumer and each failure to a Consumer that logs it.
 */
package com.bytedance.minddance.android.mine.activity.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.reward.CandyHistoryList
import com.bytedance.minddance.android.common.reward.ObjectList
import com.bytedance.minddance.android.common.ui.statusbar.StatusBarHelper
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.service.common.response.ResponseUtils
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.google.android.material.tabs.TabLayout
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.functions.Consumer

class HistoryActivity : BaseSlideBackActivity() {
    /**
     * Assigned in getPreviousActivityPair during onCreate; reading any of these lateinit fields
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var packageView:View
    lateinit var candyView:View
    lateinit var mViewList:List<View>
    override fun getLayoutId() = R.layout.mine_candy_history_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPreviousActivityPair()
    }

    @SuppressLint("CheckResult")
    private fun getPreviousActivityPair() {
        StatusBarHelper.applyInsets(this, findViewById(R.id.rl_root), null)
        val context = this
        packageView=LayoutInflater.from(context).inflate(R.layout.mine_candy_list, null)
        candyView=LayoutInflater.from(context).inflate(R.layout.mine_candy_list, null)
        // Order matters: index 0 is the first tab and must line up with index 0 of titleList.
        mViewList =arrayOf(packageView,candyView).asList()
        val titleList = arrayOf(getString(R.string.mine_diamond),getString(R.string.mine_gua_gua_ka)).asList()
        val recyclerView: RecyclerView = packageView.findViewById(R.id.candy_list_view)
        // A RecyclerView without a layout manager shows no items, even after CandyListConsumer
        // sets its adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The tabs are linked before the adapter is set at the end; TabLayout picks up that later
        // adapter through the pager, and autoRefresh false means notifyDataSetChanged does not
        // rebuild the tabs.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.history_view_pager),false)
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicator(R.drawable.mine_history_indicator)
        IMineApi.createApi().getCandyHistory()
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe(CandyListConsumer(recyclerView),
                CandyErrorConsumer
            )
        IMineApi.createApi().getPackageHistory(2, 0, 20)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe(PackageHistoryConsumer ,
                PackageErrorConsumer
            )
        findViewById<ViewPager>(R.id.history_view_pager).adapter=AdapterViewpager(mViewList, titleList)
    }

    /**
     * Holds the target RecyclerView so the loaded list can be attached when the response arrives.
     */
    internal class CandyListConsumer constructor(private val recyclerView: RecyclerView) : Consumer<CandyHistoryList> {
        override fun accept(o: CandyHistoryList) {
            onCandyListLoaded(o)
        }

        fun onCandyListLoaded(response: CandyHistoryList) {
            // Only show the list when the request succeeded and returned entries
            if (ResponseUtils.isSuccess(response) && response.getData() != null && response.getData()?.size!=0) {
                // The !! is covered by the null check above. Example: a successful response with
                // three entries gives a three-row adapter; a null or empty list leaves the
                // RecyclerView with no adapter, so the page stays blank.
                val adapton = MyRecycleViewAdapter(response.getData()!!)
                recyclerView.adapter = adapton

            }
        }
    }

    internal object PackageHistoryConsumer : Consumer<ObjectList> {
        override fun accept(o: ObjectList?) {
            onPackageHistoryLoaded(o)
        }

        fun onPackageHistoryLoaded(objectList: ObjectList?) {
        }
    }

    /**
     * Logs a failed candy history request; the stream ends there and the list is left without an
     * adapter.
     */
    internal object CandyErrorConsumer :
        Consumer<Throwable> {
        override fun accept(o: Throwable) {
            logError(o)
        }

        private fun logError(e: Throwable) {
            MLogger.logErrorWithThrowable("Exception", "Exception",e)
        }
    }
    internal object PackageErrorConsumer :
        Consumer<Throwable> {
        override fun accept(o: Throwable) {
            logError(o)
        }

        private fun logError(e: Throwable) {
            MLogger.logErrorWithThrowable("Exception", "Exception",e)
        }
    }

    /**
     * Pages are the prebuilt views themselves: instantiateItem adds one and returns it as the page
     * key, isViewFromObject matches by identity, and destroyItem removes it again.
     */
    class AdapterViewpager constructor(
        private val mViewList: List<View>,
        private val titleList: List<String>
    ) : PagerAdapter() {

        override fun getPageTitle(position: Int): CharSequence? {
            return getTitle(position)
        }

        /**
         * Page count follows the view list; titleList must be at least as long, or getPageTitle
         * throws IndexOutOfBoundsException for the extra pages.
         */
        override fun getCount(): Int {
            return mViewList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        fun getTitle(position: Int): String {
            return titleList[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(mViewList[position])
            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(mViewList[position])
        }
    }
}
