/*
 * Builds property maps for events from an expandable game-list tab and from popups shown during
 * gameplay and game loading, then sends each as a named event through
 * TrackerManagerDelegator.teaTrackEvent. Each method copies only its non-null arguments into
 * params under fixed snake_case keys, then passes paramsCat, paramsMet and params to the tracker
 * in that order. A caller may supply its own params, which is changed in place, while omitted
 * JSONObject arguments are created fresh on each call. If put throws JSONException, the error is
 * logged under the tag "TAG" and the event is still sent with whatever keys were added before the
 * failure.
 */
package com.bytedance.minddance.android.er.game.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object GameListTabEventHelper {
    /**
     * Simple class name of this object, "GameListTabEventHelper", used only in log text so an
     * error line shows which helper produced it.
     */
    private val className = javaClass.simpleName

    /**
     * Records a click on an expand-tab button. For example, buttonName "close" with modelName null
     * gives params {"button_name":"close"}. A null argument leaves its key out rather than writing
     * JSON null, and put overwrites a key of the same name already present in a caller-supplied
     * params.
     */
    fun logClickButtonExpandTab(
        buttonName: String? = null,
        modelName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        // One try covers every put, so if one throws, the keys after it are skipped but the
        // tracking call below still runs.
        try {
            if (buttonName != null) {
                params.put("button_name", buttonName)
            }
            if (modelName != null) {
                params.put("model_name", modelName)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickButtonExpandTab ${e.localizedMessage}")
        }
        // The event name is the only value here that tells this event apart from the others.
        // params goes last in the argument list, after paramsCat and paramsMet.
        TrackerManagerDelegator.teaTrackEvent("click_button_expand_tab", paramsCat, paramsMet, params)
    }

    /**
     * Records that the expand-tab popup was shown. adaptation_results, popup_type and reason are
     * each written only when the argument is non-null.
     */
    fun logPopupShowExpandTab(
        adaptationResults: String? = null,
        popupType: String? = null,
        reason: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (adaptationResults != null) {
                params.put("adaptation_results", adaptationResults)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
            if (reason != null) {
                params.put("reason", reason)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logPopupShowExpandTab ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_show_expand_tab", paramsCat, paramsMet, params)
    }

    /**
     * Records a click inside the expand-tab popup. It writes the same three keys as
     * logPopupShowExpandTab plus button_name, so a show event and its click share those keys.
     */
    fun logClickPopupExpandTab(
        adaptationResults: String? = null,
        buttonName: String? = null,
        popupType: String? = null,
        reason: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (adaptationResults != null) {
                params.put("adaptation_results", adaptationResults)
            }
            if (buttonName != null) {
                params.put("button_name", buttonName)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
            if (reason != null) {
                params.put("reason", reason)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickPopupExpandTab ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_popup_expand_tab", paramsCat, paramsMet, params)
    }

    /**
     * Records a click in the gameplay popup. Its cause is stored under popup_reason, not under the
     * reason key used by the expand-tab events.
     */
    fun logClickPopupGaming(
        buttonName: String? = null,
        gameId: String? = null,
        popupReason: String? = null,
        popupType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (buttonName != null) {
                params.put("button_name", buttonName)
            }
            if (gameId != null) {
                params.put("game_id", gameId)
            }
            if (popupReason != null) {
                params.put("popup_reason", popupReason)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickPopupGaming ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_popup_gaming", paramsCat, paramsMet, params)
    }

    /**
     * Show counterpart of logClickPopupGaming. It writes the same keys except button_name.
     */
    fun logPopupShowGaming(
        gameId: String? = null,
        popupReason: String? = null,
        popupType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (gameId != null) {
                params.put("game_id", gameId)
            }
            if (popupReason != null) {
                params.put("popup_reason", popupReason)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logPopupShowGaming ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_show_gaming", paramsCat, paramsMet, params)
    }

    /**
     * Records a click in the game-loading popup. This event writes no reason or popup_reason key.
     */
    fun logClickPopupGameLoading(
        buttonName: String? = null,
        gameId: String? = null,
        popupType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (buttonName != null) {
                params.put("button_name", buttonName)
            }
            if (gameId != null) {
                params.put("game_id", gameId)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickPopupGameLoading ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_popup_game_loading", paramsCat, paramsMet, params)
    }

    /**
     * Show counterpart of logClickPopupGameLoading, writing only game_id and popup_type.
     */
    fun logPopupShowGameLoading(
        gameId: String? = null,
        popupType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        try {
            if (gameId != null) {
                params.put("game_id", gameId)
            }
            if (popupType != null) {
                params.put("popup_type", popupType)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logPopupShowGameLoading ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_show_game_loading", paramsCat, paramsMet, params)
    }

    /**
     * The try sits inside the null check here. When gameId is null, no put is attempted and the
     * event carries only what the caller already placed in params.
     */
    fun logEnterGameLoadingPage(
        gameId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()

    ) {
        if (gameId != null) {
            try {
                params.put("game_id", gameId)
            } catch (e: JSONException) {
                Log.e("TAG", "error in $className logEnterGameLoadingPage ${e.localizedMessage}")
            }
        }
        TrackerManagerDelegator.teaTrackEvent("enter_game_loading_page", paramsCat, paramsMet, params)
    }

    /**
     * isWeeklyExercise is a non-null Int with default 0, so is_weekly_exercise is written on every
     * call, unlike the nullable keys. For example, gameId "7" alone yields
     * {"game_id":"7","is_weekly_exercise":0}.
     */
    fun logClickExpandGame(
        gameId: String? = null,
        isRealia: String? = null,
        isUnlock: String? = null,
        isWeeklyExercise: Int = 0,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (gameId != null) {
                params.put("game_id", gameId)
            }
            if (isRealia != null) {
                params.put("is_realia", isRealia)
            }
            if (isUnlock != null) {
                params.put("is_unlock", isUnlock)
            }
            // This value is stored as a JSON number. is_realia and is_unlock are stored as JSON
            // strings because their parameters are String.
            params.put("is_weekly_exercise", isWeeklyExercise)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickExpandGame ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_expand_game", paramsCat, paramsMet, params)
    }
}
