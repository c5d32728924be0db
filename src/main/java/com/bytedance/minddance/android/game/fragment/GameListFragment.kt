/*
 * Builds the tab's Epoxy list from GameListViewModel's state and subscribes to game-status changes
 * for the view's lifetime. A tapped game passes three steps in order. First comes a device check,
 * which continues through its done callback or through onStatusChanged. Next is the capability
 * step, which may show a dialog, and last the route into the game. pendingGame is the only state
 * carried between these steps.
 */
package com.bytedance.minddance.android.game.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckManagerDelegator
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckParams
import com.bytedance.minddance.android.er.game.api.tracking.GameListTabEventHelper
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.bytedance.minddance.android.game.activity.GameRecommendDeviceActivity
import com.bytedance.minddance.android.game.dialog.UnderDevelopmentDialog
import com.bytedance.minddance.android.game.helper.GameDataHelper
import com.bytedance.minddance.android.game.listener.GameStatusChangeObservable
import com.bytedance.minddance.android.game.listener.GameStatusObserver
import com.bytedance.minddance.android.game.view.gamelist.GameItemConfig
import com.bytedance.minddance.android.game.view.gamelist.GameListItemView
import com.bytedance.minddance.android.game.view.gamelist.GameListItemViewModel
import com.bytedance.minddance.android.game.view.gamelist.GameListTitleViewModel
import com.bytedance.minddance.android.game.view.gamelist.common.AidsStatus
import com.bytedance.minddance.android.game.viewmodel.GameDeviceListViewModel
import com.bytedance.minddance.android.game.viewmodel.GameListViewModel
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.bytedance.minddance.android.mvrx.simpleController
import com.bytedance.minddance.android.ui.modelview.LoadingViewModel
import com.bytedance.minddance.android.ui.modelview.NetErrorViewModel
import com.bytedance.minddance.android.ui.widget.dialog.common.BtnInfo
import com.bytedance.minddance.android.ui.widget.dialog.common.DialogParams
import com.bytedance.router.SmartRouter
import com.selrirex.android.er.game.R
import java.io.Serializable

/**
 * The game tab (tab 2): the weekly exercise and the after-class game categories from
 * GameListViewModel, the recommended devices from GameDeviceListViewModel, and a game opened
 * through the device check and GameDataHelper's device-capable dialog.
 */
class GameListFragment : BaseEpoxyFragment(
    R.layout.er_game_fragment_game_list,
    R.id.er_game_refresh_layout,
    R.id.er_game_recycler_view
), GameStatusObserver {

    /**
     * Both are scoped to this fragment; the list one drives the models and the pull-to-refresh,
     * the device one only the recommend page.
     */
    private val viewModel: GameListViewModel by fragmentViewModel()
    private val deviceViewModel: GameDeviceListViewModel by fragmentViewModel()
    /**
     * Shared by the title text and every game item.
     */
    private val config = GameItemConfig()

    /** The game waiting for the device check to close. */
    private var pendingGame: Pb_Service.GameV2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.er_game_tv_title).text = config.titleName
        // The first load passes true; refresh and the retry cell pass false.
        viewModel.loadGameList(true)
        deviceViewModel.fetchGameDeviceList()
        // Removed in onDestroyView, so no notification reaches a fragment without a view.
        GameStatusChangeObservable.instance.addObserver(this)
    }

    override fun onDestroyView() {
        GameStatusChangeObservable.instance.removeObserver(this)
        super.onDestroyView()
    }

    /** The device check opened from this tab has closed: by its back button, or done. */
    override fun onStatusChanged(status: Boolean) {
        val game = pendingGame ?: return
        // Cleared first, so a repeated notification does nothing; only a check started here leaves
        // a game pending.
        pendingGame = null
        // Only a false status continues, and only while the fragment is added, since the
        // capability step needs a context and strings.
        if (!status && isAdded) checkCapableThenPlay(game)
    }

    override fun onRefresh() {
        // Refresh reloads the games only; the device data stays as fetched.
        viewModel.loadGameList(false)
    }

    override fun invalidate() {
        super.invalidate()
        withState(viewModel) { state ->
            // Statuses 3 and 4 are loads in flight; the pull-to-refresh ends with any other.
            if (state.listStatus != 3 && state.listStatus != 4) refreshLayout?.finishRefresh()
        }
    }

    // Models build on Epoxy's background thread, where the fragment may already be detached: strings come from the list's view.
    override fun buildController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        when (state.listStatus) {
            // While loading, only the spinner is shown.
            3 -> LoadingViewModel().id("game_loading").addTo(this)
            // Status 6 shows only a net-error cell whose tap reloads.
            6 -> NetErrorViewModel().id("game_error").setOnClickListener { _ -> viewModel.loadGameList(false) }.addTo(this)
            else -> {
                // The weekly item has no category, so it shows no aid packages and its id holds
                // null.
                state.weeklyExercise?.let { weekly ->
                    GameListTitleViewModel().id("weekly_title").setTitle(recyclerView.resources.getString(R.string.er_game_list_weekly_title)).addTo(this)
                    gameItem(weekly, null, true).addTo(this)
                }
                // Only the first title carries the recommend-device detail, though every title
                // opens the recommend page.
                state.gamesData?.forEachIndexed { index, category ->
                    GameListTitleViewModel().id("category_$index").setTitle(category.name)
                        .setDetail(if (index == 0) recyclerView.resources.getString(R.string.er_game_list_recommend_device) else null)
                        .setClick(View.OnClickListener { openRecommendDevices() })
                        .addTo(this)
                    category.games?.forEach { game -> gameItem(game, category, false).addTo(this) }
                }
            }
        }
    }

    /**
     * The category name is part of the id, so a game that is both weekly and in category Puzzle
     * gets the distinct ids game_null_a1_X and game_Puzzle_a1_X. Its aid status lists the category
     * packages whose games include it.
     */
    private fun gameItem(game: Pb_Service.GameV2, category: Pb_Service.GameCategory?, weekly: Boolean) =
        GameListItemViewModel().id("game_${category?.name}_${game.gameAppId}_${game.name}")
            .setGameData(game)
            .setIcon(game.iconUri)
            .setName(game.name)
            .setStatus(AidsStatus(category?.teachingAidPackages?.filter { it.games?.contains(game) == true }, 0))
            .setWeekLabelVisible(if (weekly) View.VISIBLE else View.GONE)
            .setConfig(config)
            .setClickListener(OnModelClickListener<GameListItemViewModel, GameListItemView> { _, _, _, _ -> onGameClick(game, weekly) })

    private fun openRecommendDevices() {
        // Read at tap time; the list is copied because the extra needs an ArrayList.
        withState(deviceViewModel) { state ->
            GameListTabEventHelper.logClickButtonExpandTab(buttonName = "recommend_device")
            startActivity(Intent(requireContext(), GameRecommendDeviceActivity::class.java)
                .putStringArrayListExtra("key_ios_recommend_device", ArrayList(state.iOSRecommendDevices))
                .putExtra("key_min_memory_mb", state.minMemoryMb))
        }
    }

    private fun onGameClick(game: Pb_Service.GameV2, weekly: Boolean) {
        // Logged before any check, with weekly as 1 and others as 0.
        GameListTabEventHelper.logClickExpandGame(gameId = game.gameAppId, isWeeklyExercise = if (weekly) 1 else 0)
        // A game without a mini-game app id has no package to load yet.
        if (game.gameAppId.isNullOrEmpty()) {
            UnderDevelopmentDialog.show(requireContext())
            return
        }
        val activity = requireActivity()
        // The done callback clears this before going on, so a later status notification for the
        // same check finds nothing.
        pendingGame = game
        DeviceCheckManagerDelegator.startDeviceCheck(activity, DeviceCheckParams("expand") { pendingGame = null; checkCapableThenPlay(game) })
    }

    private fun checkCapableThenPlay(game: Pb_Service.GameV2) {
        // Type 2 uses the screen capability, message and shown-mark; every other type uses the
        // general ones.
        val type = game.type
        // When no dialog is due for this type, the game opens at once.
        if (!GameDataHelper.shouldShowDialog(type)) {
            playGame(game)
            return
        }
        val data = GameDataHelper.getDeviceCapableData()
        val capability = if (type == 2) data?.screenCapability else data?.capability
        val message = (if (type == 2) data?.screenMessage else data?.message).orEmpty()
        // Marked shown before the user answers, whichever button is picked.
        if (type == 2) GameDataHelper.markScreenCapableDialogShown() else GameDataHelper.markCapableDialogShown()
        // Without capability data, the logged result is the text null.
        GameListTabEventHelper.logPopupShowExpandTab(adaptationResults = capability.toString(), popupType = "device_capable")
        // Capability 3: the device can't run the game, so only the notice is offered.
        val buttons = if (capability == 3) {
            listOf(BtnInfo(getString(R.string.er_game_list_capable_known), View.OnClickListener {
                GameListTabEventHelper.logClickPopupExpandTab(adaptationResults = capability.toString(), buttonName = "known")
            }))
        } else {
            // Any other capability, null included, also offers play; only that button opens the
            // game.
            listOf(BtnInfo(getString(R.string.er_game_list_capable_known), View.OnClickListener {
                GameListTabEventHelper.logClickPopupExpandTab(adaptationResults = capability.toString(), buttonName = "known")
            }), BtnInfo(getString(R.string.er_game_list_capable_play), View.OnClickListener {
                GameListTabEventHelper.logClickPopupExpandTab(adaptationResults = capability.toString(), buttonName = "play")
                playGame(game)
            }))
        }
        DialogParams(requireContext(), title = getString(R.string.er_game_list_capable_title), content = message, btnInfos = buttons)
            .createDialog().show()
    }

    /**
     * Hands the game to the route as a Serializable param under key_game_info.
     */
    private fun playGame(game: Pb_Service.GameV2) {
        // //game is GameActivity's route.
        SmartRouter.buildRoute(requireContext(), "//game").withParam("key_game_info", game as Serializable).open()
    }

    companion object {
        /**
         * Static for Java callers; no arguments are passed.
         */
        @JvmStatic
        fun newInstance(): GameListFragment = GameListFragment()
    }
}
