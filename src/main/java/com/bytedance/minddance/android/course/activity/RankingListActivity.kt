/*
 * Shows the ranking screen for one lesson step. onCreate reads the lesson id and step order from
 * the intent, looks up the step title in LessonCache and asks RankingViewModel to load rankings
 * for that title and lesson. bindObservers connects the view model's LiveData to the views: the
 * gold, silver and bronze podium entries, the viewer's own row, the full list and the week/month
 * toggle. initRecyclerView attaches the shared adapter and selects the week view, onClick routes
 * the close, week and month taps, and onDestroy clears the view model. mRankingViewModel is
 * assigned before super.onCreate is called.
 */
package com.bytedance.minddance.android.course.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.utils.hide
import com.bytedance.minddance.android.common.utils.runOnMain
import com.bytedance.minddance.android.common.utils.show
import com.bytedance.minddance.android.course.CourseResources.CourseDrawableRes
import com.bytedance.minddance.android.course.CourseResources.CourseLayoutRes
import com.bytedance.minddance.android.course.CourseResources.CourseResIds
import com.bytedance.minddance.android.course.CourseResources.CourseStringRes
import com.bytedance.minddance.android.course.cache.LessonCache
import com.bytedance.minddance.android.course.viewmodel.RankingViewModel
import com.bytedance.minddance.android.course.ranking.RankingListItem
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.router.annotation.RouteUri
import com.facebook.drawee.view.SimpleDraweeView

@RouteUri
class RankingListActivity: CommonActivity(), View.OnClickListener {
    lateinit var mRankingViewModel: RankingViewModel
    /**
     * The one adapter instance that initRecyclerView attaches to the list and that the rankingList
     * observer fills with new items.
     */
    val adapter = AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>()
    override fun getLayoutId(): Int {
        return CourseLayoutRes.course_activity_ranking_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mRankingViewModel = ViewModelProviders.of(this).get(RankingViewModel::class.java)
        try {
            // A missing order extra gives -1, which is then looked up as the step key "-1".
            val lessonId: String? = intent.getStringExtra("course_lesson_id")
            val order: Int = intent.getIntExtra("order", -1)
            // Steps are keyed by the order as a string, so order 3 looks up "3". A missing lesson,
            // detail or step leaves courseStep null, and the topic becomes an empty string. A null
            // lessonId is passed on as "".
            val courseStep = LessonCache.CourseLessonRegistry.getLessons()[lessonId]
                ?.detail?.steps?.get(order.toString())
            val topic = courseStep?.title ?: ""
            mRankingViewModel.loadRanking(topic, lessonId ?: "")

        } catch (t: Throwable) {
            com.bytedance.common.utility.h.e("InteractionActivity", "startStep $t")
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSetupExtras() {
    }

    override fun bindObservers() {
        // Each observer holds a reference to this activity and posts its view updates through
        // runOnMain.
        mRankingViewModel.goldRank.observe(this, GoldRankObserver(this))
        mRankingViewModel.silverRank.observe(this, SilverRankObserver(this))
        mRankingViewModel.bronzeRank.observe(this, BronzeRankObserver(this))
        mRankingViewModel.selfRank.observe(this, SelfRankObserver(this))
        mRankingViewModel.rankingList.observe(this, object : Observer<List<RankingListItem>> {

            override fun onChanged(t: List<RankingListItem>) {
               adapter.setItems(t)
                // An empty list hides the RecyclerView and shows the no-list placeholder. Any
                // non-empty list does the reverse, so only one of the two is visible at a time.
                if (t.size < 1) {
                    findViewById<RecyclerView>(CourseResIds.course_recycle_ranking_list).hide()
                    findViewById<LinearLayout>(CourseResIds.course_linear_no_list).show()
                } else {
                    findViewById<RecyclerView>(CourseResIds.course_recycle_ranking_list).show()
                    findViewById<LinearLayout>(CourseResIds.course_linear_no_list).hide()
                }
            }
        })
        mRankingViewModel.weekSelected.observe(this, object :Observer<Boolean> {
          override  fun onChanged(t: Boolean) {
              // The week and month tabs always take opposite selected states, so exactly one of
              // them looks selected.
              findViewById<TextView>(CourseResIds.course_tx_ranking_week).isSelected =  t
              findViewById<TextView>(CourseResIds.course_tx_ranking_month).isSelected =  !t
            }
        })

    }
    @SuppressLint("StringFormatMatches")
    private fun buildStepNumberText(number: Int):String{
        // getString fills in the number as the format argument of the step-number string resource.
        return String.format(
            getString(
                CourseStringRes.course_ranking_step_number,
                number.toString()
            )
        )
    }

    @SuppressLint("StringFormatMatches")
    private fun buildElapseText(elapse: Int):String{
        return String.format(
            getString(
                CourseStringRes.course_ranking_spend_time,
                String.format("%02d:%02d:%02d",elapse / 3600, elapse / 60 % 60, elapse % 60)
            )
        )
    }
    /**
     * Fills the gold podium slot with the entry's nickname, formatted elapse, right-step count and
     * avatar.
     */
    class GoldRankObserver(private val activity: RankingListActivity): Observer<RankingListItem> {
        override fun onChanged(it: RankingListItem) {
            runOnMain {
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_gold_nick).text = it.nickname
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_gold_elapse).text = activity.buildElapseText(it.elapse)
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_gold_right_count).text = activity.buildStepNumberText(it.rightNum)


                activity.findViewById<SimpleDraweeView>(CourseResIds.course_ranking_avatar_gold).setImageURI(it.avatarUrl)
            }
        }
    }

    /**
     * Does the same as the gold observer, but for the silver podium views.
     */
    class SilverRankObserver(private val activity: RankingListActivity): Observer<RankingListItem> {
        override fun onChanged(it: RankingListItem) {
            runOnMain {
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_silver_nick).text = it.nickname
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_silver_elapse).text = activity.buildElapseText(it.elapse)
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_silver_right_count).text = activity.buildStepNumberText(it.rightNum)
                activity.findViewById<SimpleDraweeView>(CourseResIds.course_ranking_avatar_silver).setImageURI(it.avatarUrl)
            }
        }
    }

    /**
     * Does the same as the gold observer, but for the bronze podium views.
     */
    class BronzeRankObserver(private val activity: RankingListActivity): Observer<RankingListItem> {
        override fun onChanged(it: RankingListItem) {
            runOnMain {
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_bronze_nick).text = it.nickname
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_bronze_elapse).text = activity.buildElapseText(it.elapse)
                activity.findViewById<TextView>(CourseResIds.course_ranking_avatar_bronze_right_count).text = activity.buildStepNumberText(it.rightNum)
                activity.findViewById<SimpleDraweeView>(CourseResIds.course_ranking_avatar_bronze).setImageURI(it.avatarUrl)


            }
        }
    }

    /**
     * Fills the viewer's own row, which is found under course_ranking_self. Unlike the podium, the
     * row shows the raw hh:mm:ss time, the bare right count and the rank number, with no string
     * resources.
     */
    class SelfRankObserver(private val activity: RankingListActivity): Observer<RankingListItem> {
        override fun onChanged(it: RankingListItem) {
            runOnMain {
                activity.findViewById<View>(CourseResIds.course_ranking_self).findViewById<TextView>(CourseResIds.course_tx_ranking_item_nick).text = it.nickname
                activity.findViewById<View>(CourseResIds.course_ranking_self).findViewById<TextView>(CourseResIds.course_tx_ranking_item_elapse).text =
                    String.format("%02d:%02d:%02d", it.elapse / 3600, it.elapse / 60 % 60, it.elapse % 60)
                activity.findViewById<View>(CourseResIds.course_ranking_self).findViewById<TextView>(CourseResIds.course_tx_ranking_item_right_count).text = "${it.rightNum}"
                activity.findViewById<View>(CourseResIds.course_ranking_self).findViewById<SimpleDraweeView>(CourseResIds.course_tx_ranking_item_avatar).setImageURI(it.avatarUrl)
                activity.findViewById<View>(CourseResIds.course_ranking_self).findViewById<TextView>(CourseResIds.course_tx_ranking_item_rank).text = "${it.rank}"

            }
        }
    }

    override fun initRecyclerView() {
        // Sets up the list as a vertical linear layout.
        findViewById<RecyclerView>(CourseResIds.course_recycle_ranking_list).apply {
            layoutManager = LinearLayoutManager(this@RankingListActivity, LinearLayoutManager.VERTICAL, false)
            // A divider is added only when the decoration drawable resolves. If getDrawable
            // returns null, the list has no divider.
            ContextCompat.getDrawable(this@RankingListActivity, CourseDrawableRes.course_ranking_item_decoration)?.let {
                DividerItemDecoration(this@RankingListActivity, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(it)
                }
            }?.also { addItemDecoration(it) }

            // The this@ qualifier is needed because a bare adapter inside apply means the
            // RecyclerView's own property.
            adapter = this@RankingListActivity.adapter
        }
        // Starts on the week ranking, so the weekSelected observer marks the week tab when the
        // value is delivered.
        mRankingViewModel.selectWeek(true)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val vId = v?.id
        when(vId) {
            CourseResIds.course_tx_ranking_close-> finish()
            CourseResIds.course_tx_ranking_week-> mRankingViewModel.selectWeek(true)
            CourseResIds.course_tx_ranking_month-> mRankingViewModel.selectWeek(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model after the base class has finished its own teardown.
        mRankingViewModel.clear()
    }

    companion object
}
