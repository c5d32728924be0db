/*
 * Renders the home tab as an Epoxy list built from HomeViewModel state, and decides whether to
 * show one promotional popup per day. buildController turns each loading state into a loading
 * view, an error view with retry, or the content list of banners, a two-part intro card, ad cards,
 * course cards and a footer. Title bar and refresh layout changes are deferred through runDelayed.
 * invalidate runs on state changes and passes the popups to checkShowDiscountDialog. That method
 * is gated by a shared flag, an instance flag, a dated setting key and a per-popup show count kept
 * in a disk cache, and AdvertiseRunnable opens the dialog 100 ms later.
 */
package com.bytedance.minddance.android.home

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.er.cache.disk.CacheStore
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.bytedance.minddance.android.home.event.HomeEventHelper
import com.bytedance.minddance.android.home.controller.LoadingState
import com.bytedance.minddance.android.home.view.AdCardItemViewModel
import com.bytedance.minddance.android.home.view.BannerViewModel
import com.bytedance.minddance.android.home.view.CourseIntroViewModel
import com.bytedance.minddance.android.home.view.CourseItemViewModel
import com.bytedance.minddance.android.home.view.HeaderTitleViewModel
import com.bytedance.minddance.android.home.view_model.HomeViewModel
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.bytedance.minddance.android.mvrx.simpleController
import com.bytedance.minddance.android.ui.modelview.BottomViewModel
import com.bytedance.minddance.android.ui.modelview.LoadingViewModel
import com.bytedance.minddance.android.ui.modelview.NetErrorViewModel
import com.bytedance.minddance.android.ui.widget.dialog.AdvertiseDialog
import com.dallaren.android.appcontext.AppConfigDelegate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_home.fytHomeTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseEpoxyFragment(
    R.layout.fragment_home,
    R.id.refreshLayout,
    R.id.er_biz_ui_recycler_view
) {

  companion object {
    /**
     * Kept in the companion, so it is shared by every HomeFragment instance for the life of the
     * process. When true, checkShowDiscountDialog returns before reading any setting or cache.
     */
    private var popupShownToday = false

    fun updatePopupShownToday(shown: Boolean) {
      popupShownToday = shown
    }
  }

  private val viewModel: HomeViewModel by fragmentViewModel()

  /**
   * Only showPopup sets this, to true, and this class never clears it, so each fragment instance
   * shows at most one popup.
   */
  private var popupShowing = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initTitleBar()
    initEmptyHook()
    // The `!!` needs an attached activity, which holds once the view has been created.
    viewModel.initData(activity!!)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      // Logs a tab entry each time the fragment becomes visible again after being hidden.
      ErEventReportDelegate.logEnterTab("homepage")
    }
  }

  private fun initEmptyHook() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun initTitleBar() {
    ImmersedStatusBarUtils.adjustTitleBar(activity,
      fytHomeTitle)
    fytHomeTitle.setTitle(R.string.app_name)
    // With no item animator, rebuilt models are not animated when the list changes.
    recyclerView.itemAnimator = null
  }

  override fun invalidate() {
    super.invalidate()
    // Runs after every state change, so the popup guards below are what stop the dialog from being
    // shown again on each update.
    withState(viewModel) { state ->
      val homeDataList = state.homeDataList
      checkShowDiscountDialog(homeDataList?.popups)
    }
  }

  override fun onRefresh() {
    viewModel.refresh()
  }

  override fun buildController(): MvRxEpoxyController = simpleController(viewModel) { state ->
    configRefreshView(state.loadingState)
    MLogger.logDebug(logTag, "loadingState=${state.loadingState}, ${state.homeDataList}" )
    when (state.loadingState) {
      LoadingState.LOADING -> {
        // Loading and error screens turn off lift-on-scroll on the title bar, and the content
        // branch turns it back on.
        runDelayed {
          val fyt = fytHomeTitle
          fyt.setLiftOnScroll(false)
        }
        addLoadingView(this)
      }
      LoadingState.ERROR -> {
        runDelayed {
          val fyt = fytHomeTitle
          fyt.setLiftOnScroll(false)
          // Ends a pull-to-refresh gesture in its failed state.
          refreshLayout?.finishRefresh(false)
        }
        addErrorView(this)
      }
      else -> {
        runDelayed {
          val fyt = fytHomeTitle
          fyt.setLiftOnScroll(true)
          // Only SUCCESS ends the refresh indicator, so during REFRESH the spinner keeps running.
          if ( state.loadingState == LoadingState.SUCCESS) {
            refreshLayout?.finishRefresh(true)
          }
        }
        state.homeDataList?.banners?.run {
          BannerViewModel()
            .id(R.layout.er_home_banner)
            .setBanners(this)
            .setRecyclerView(this@HomeFragment.recyclerView)
            .addTo(this@simpleController)
        }
        state.homeDataList?.introductions?.run {
          // The card reads index 0 for the feature link and index 1 for the study link, so any
          // other list size skips the card instead of failing on an index.
          if (size != 2) {
            return@run
          }
          CourseIntroViewModel()
                  .id(R.layout.er_home_course_intro)
                  .setOnIntroClickListener {
                    HomeEventHelper.logClickHomepageCourseFeature()
                    LinkOpener.openLink(
                            activity!!,
                            state.homeDataList!!.introductions[0].jumpUrl,
                            mapOf("source" to "active_card", "pve_pre" to "/home_page/active_card/0")
                    )
                  }
                  .setOnStudyClickListener {
                    HomeEventHelper.logClickHomepageCourseGuide()
                    LinkOpener.openLink(
                            activity!!,
                            state.homeDataList!!.introductions[1].jumpUrl,
                            mapOf("source" to "active_card", "pve_pre" to "/home_page/active_card/0")
                    )
                  }
                  .addTo(this@simpleController)
        }
        state.homeDataList?.adCards?.forEach { card ->
          AdCardItemViewModel()
                  .id(card.hashCode().toLong())
                  .imgUrl(card.picShortUrl)
                  .setClickListener {
                    LinkOpener.openLink(activity!!, card.jumpUrl,
                            mapOf("source" to "active_card", "pve_pre" to "/home_page/homepage_card/0"))
                    HomeEventHelper.logClickHomepageTopAd(card.id, card.title, card.jumpUrl)
                  }
                  .addTo(this@simpleController)
        }

        HeaderTitleViewModel()
          .id(R.string.er_home_carefully_course)
          .setTitle(recyclerView.resources.getString(R.string.er_home_carefully_course))
          .setFontSize(20f).setMarginTop((AppConfigDelegate.context.resources.displayMetrics.density * 16 + 0.5f).toInt())
          .addTo(this@simpleController)

        state.homeDataList?.courseCards?.forEach { card ->
          CourseItemViewModel()
                  .id(card.hashCode().toLong())
                  .setSubtitle(card.title)
                  .setDescription(card.desc)
                  .setTitle(card.picShortUrl)
                  .setLabel(card.displayPrice)
                  .setHint(card.price)
                  .setOnClickListener {
                    LinkOpener.openLink(activity!!, card.jumpUrl,
                            mapOf("source" to "active_card", "pve_pre" to "/home_page/homepage_card/0"))
                    HomeEventHelper.logClickGoodsCard(card.id, card.displayPrice, card.price)
                  }
                  .addTo(this@simpleController)
        }

        BottomViewModel()
                .id(R.id.footer)
                .addTo(this@simpleController)

      }
    }
  }

  private fun configRefreshView(loadingState: LoadingState) {
    // Pull-to-refresh is only allowed once content exists, and it is switched off while the first
    // load runs or the error page shows.
    if (loadingState == LoadingState.SUCCESS || loadingState == LoadingState.REFRESH) {
      runDelayed {
        refreshLayout?.setEnableRefresh(true)
      }
    } else {
      runDelayed {
        refreshLayout?.setEnableRefresh(false)
      }
    }
  }

  private fun addLoadingView(epoxyController: EpoxyController) {
    LoadingViewModel()
      .id(R.id.loading_page)
      .addTo(epoxyController)
  }

  private fun addErrorView(epoxyController: EpoxyController) {
    // Tapping the error page calls fetchData to retry the load.
    NetErrorViewModel()
      .id(R.id.error_page)
      .setOnClickListener { view ->
        viewModel.fetchData()
      }
      .addTo(epoxyController)
  }

  /**
   * The guards run in order. There must be a non-empty list, no popup already shown by this
   * instance, no shared flag set, and no setting key for the current calendar day. Then at least
   * one popup must still be running, and the first such popup must not have reached its show
   * limit.
   */
  private fun checkShowDiscountDialog(popups: List<Pb_Service.Popup>?) {
    if (popups.isNullOrEmpty() || popupShowing) return
    if (popupShownToday) return
    val format = SimpleDateFormat("yyyy_MM_dd", Locale.CHINA)
    val instance = Calendar.getInstance()
    // The key includes the year, month and day, so the stored flag only blocks popups until the
    // date changes.
    val hasPopShowTodayStr = "home_has_pop_" + format.format(instance.time)
    if ((LocalCommonSettingHelper.getInstance().getBoolean(hasPopShowTodayStr, false))) return
    // endTime is in seconds: only popups that have not ended yet are shown.
    val filter = popups.filter {  it.endTime * 1000 > System.currentTimeMillis() }
    if (filter.isEmpty()) return
    // The day is marked before the popupId and show-count checks. So even when the count is used
    // up or the id is empty, no further check happens that day.
    LocalCommonSettingHelper.getInstance().defaultStore.putBoolean(hasPopShowTodayStr, true)

    // Only the first popup that has not yet ended is considered, and a null or empty popupId skips
    // the dialog.
    filter[0].popupId?.takeIf { it.isNotEmpty() }?.let { popupId ->
      GlobalScope.launch(Dispatchers.Main) {
        // The same cache instance is reused to store the updated count
        var homeAdCache: CacheStore? = null
        val showedCount = withContext(Dispatchers.IO) {
          homeAdCache = CacheStore(context, "er_home_ad_cache", 8192)
          // A popup with no cached entry counts as shown zero times.
          return@withContext (homeAdCache?.get(popupId) as Int?) ?: 0
        }
        val maxShowCount = filter[0].maxShowCount
        MLogger.logDebug(logTag, "checkShowDiscountDialog: popup.popupId" +
                " showedCount：$showedCount maxShowCount:$maxShowCount")
        // For example, with maxShowCount 3 and showedCount 2, the popup shows and 3 is stored, so
        // a later day's check fails because 3 < 3 is false.
        if (showedCount < maxShowCount) {
          showPopup(filter[0])
          withContext(Dispatchers.IO) {
            // The count is written only after showPopup runs, using the cache instance opened in
            // the read step.
            homeAdCache?.put(popupId, showedCount + 1)
            MLogger.logDebug(logTag, "checkShowDiscountDialog: async 1")
          }
        }
      }
    }
  }

  private fun showPopup(popup: Pb_Service.Popup) {
    HomeEventHelper.logShowPopup(popup.popupId, popup.title, popup.jumpUrl)
    popupShowing = true
    // This runs inside the Main-dispatched coroutine, so the new Handler posts to the main thread.
    Handler().postDelayed(AdvertiseRunnable(popup), 100)
  }

  /**
   * Declared as an inner class so that run can read the fragment's current activity when the delay
   * ends.
   */
  inner class AdvertiseRunnable(private val popup: Pb_Service.Popup) : Runnable {
    override fun run() {
      // The home tab may have closed in the 100 ms before the popup opens.
      val activity = activity ?: return
      // Tapping the image opens the popup link and logs a click, while closing the dialog logs an
      // exit with the same popup fields.
      AdvertiseDialog(activity).showAd(popup.picShortUrl, onImageClick = {
        LinkOpener.openLink(activity, popup.jumpUrl,
                mapOf("source" to "window", "pve_pre" to "/home_page/window/0"))
        HomeEventHelper.logClickPopup(popup.popupId, popup.title, popup.jumpUrl)
      }, onCloseClick = {
        HomeEventHelper.logExitPopup(popup.popupId, popup.title, popup.jumpUrl)
      })
    }
  }


}
