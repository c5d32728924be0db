/*
 * Exposes audio playback to a web page through bridge methods that preload, play, pause and stop
 * media, plus two calls that run a task or return class details. Two lazily built AudioPlayer
 * instances are kept: one for the "sound" type and one for every other type. Lifecycle callbacks
 * reach a player only after its AtomicBoolean flag shows it was built. playMedia maps a vid to a
 * local file when one exists and defers requests that arrive while the page is in the background,
 * replaying the last one in onStart. Pause and stop set a listener first, then act by key, and
 * answer the bridge call on the first matching state.
 */
package com.bytedance.minddance.android.service.browser.bridge

import androidx.fragment.app.FragmentActivity
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.audio.AudioPlayer.PlayerState
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.dataloader.TTVideoDataLoader
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.sdk.bridge.BridgeLifecycleModule
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeContext2
import com.bytedance.sdk.bridge.model.BridgeResult
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.json.GsonHelper
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MediaBridgeModule(
  private val activity: FragmentActivity,
  private val mediaHandler: BridgeTask,
  private val classDetail: Pb_Service.ClassDetail?
) : BridgeLifecycleModule() {

  /**
   * Holds at most one deferred play request; a newer one replaces it, and it is cleared when a
   * play goes through or in onDestroy.
   */
  private var pendingPlay: PlayBean? = null
  /**
   * When true, playback continues in the background: requests are not deferred and reaching
   * Playing does not stop the player.
   */
  private var keepPlaying = false
  private var disposable: Disposable? = null
  /**
   * Set inside the lazy initializer, so lifecycle hooks can tell whether the player exists without
   * reading mainPlayer, which would build it.
   */
  private val mainPlayerCreated = AtomicBoolean(false)
  private val mainPlayer: AudioPlayer by lazy {
    mainPlayerCreated.set(true)
    AudioPlayer(activity, DebugUtils.isBoeEnabled())
  }

  fun setKeepPlaying(value: Boolean) {
    keepPlaying = value
    // Reading mainPlayer here builds it if needed; only the main player gets this flag, not the
    // sound player.
    mainPlayer.setDisablePauseOnStop(keepPlaying)
  }

  override fun onResume() {
    MLogger.logDebug(TAG, "onResume")
    super.onResume()
    if (mainPlayerCreated.get()) {
      mainPlayer.onStart()
    }
    if (soundPlayerCreated.get()) {
      soundPlayer.onStart()
    }
  }

  /**
   * Starts true, so requests made before any lifecycle callback play at once; it is set again in
   * onStart, not onResume.
   */
  private var resumed = true

  override fun onStart() {
    super.onStart()
    resumed = true
    // Replay the request that arrived while the page was in the background
    pendingPlay?.run {
      // The replay goes through playMedia with resumed now true, so its else branch clears
      // pendingPlay before playing.
      playMedia(bridgeContext, vid, type, id)
    }
  }

  override fun onPause() {
    MLogger.logDebug(TAG, "onPause")
    super.onPause()
    if (mainPlayerCreated.get()) {
      mainPlayer.onStop()
    }
    if (soundPlayerCreated.get()) {
      soundPlayer.onStop()
    }
    resumed = false
  }

  override fun onDestroy() {
    MLogger.logDebug(TAG, "onDestroy")
    // Only players that were built are released, so teardown never builds a player just to free
    // it.
    if (mainPlayerCreated.get()) {
      mainPlayer.release(true)
    }
    if (soundPlayerCreated.get()) {
      soundPlayer.release(true)
    }
    disposable?.dispose()
    pendingPlay = null
    super.onDestroy()
  }

  // Local path of the media from the gecko channels or the offline course resources, or null
  private fun checkUrlCache(url: String?): String? {
    // Null or empty gives null, and the caller then plays the raw vid.
    if (url.isNullOrEmpty()) {
      return null
    }
    // Gecko files are checked before offline course resources, and the first hit wins.
    val hintInGecko = findInGecko(url)
    if (hintInGecko?.isNotEmpty() == true) {
      return hintInGecko
    }

    // When the service is not registered, the safe call yields null and the method returns null.
    val hintCourseOffline =
      ServiceLocator.getService(IResourceFacadeApi::class)?.fetchResource(activity, url)

    if (hintCourseOffline?.exists() == true) {
      MLogger.logDebug(TAG, "checkUrlCache hint course ${hintCourseOffline.absolutePath}")
      return hintCourseOffline.absolutePath
    }
    return null
  }

  /**
   * Tries "$url.$extension" in each channel directory with the extension as the outer loop, so for
   * url "a1" the order is voice/a1.mp3, exam/a1.mp3, voice/a1.wav, exam/a1.wav.
   */
  private fun findInGecko(url: String): String? {
    val channelList = listOf(
      ModelHotUpdateManager.getDirPath("interactive_voice"),
      ModelHotUpdateManager.getDirPath("interactive_exam_voice")
    )
    if (channelList.isNotEmpty()) {
      for (extension in audioExtensions) {
        for (channelPath in channelList) {
          // A channel whose directory path is null is skipped.
          if (channelPath == null) continue
          val file = File(channelPath, "$url.$extension")
          if (file.exists()) {
            val path = file.absolutePath
            MLogger.logDebug(TAG, "checkUrlCache hint gecko $path")
            return path
          }
        }
      }
    }
    return null
  }

  @BridgeMethod(value = "app.preloadMedia", privilege = "public", sync = "ASYNC")
  fun loadMedia(
    @BridgeContext bridgeContext: BridgeContext2,
    @BridgeParam("vid") vid: String?,
    @BridgeParam("type") type: String?
  ) {
    MLogger.logDebug(TAG, "preLoadMedia vid: $vid, $type")
    // vid is a JSON array string such as ["a1","b2"]; parsing and file checks run on the io
    // scheduler. Only vids without a local copy are preloaded, and no callback is sent to the
    // page.
    ThreadSchedulers.io {
      val jsonVidArray = JSONArray(vid)
      val size = jsonVidArray.length()
      for (i in 0 until size) {
        val eachVid = jsonVidArray.getString(i)
        val hint = checkUrlCache(eachVid)
        if (hint == null) {
          TTVideoDataLoader.preloadVideoVid(eachVid)
        }
      }
    }
  }

  @BridgeMethod(value = "app.playMedia", privilege = "public", sync = "ASYNC")
  fun playMedia(
    @BridgeContext bridgeContext: BridgeContext2,
    @BridgeParam("vid") vid: String,
    @BridgeParam("type") type: String,
    @BridgeParam("id") id: String
  ) {
    MLogger.logDebug(TAG, "playMedia: id $id, vid: $vid, type $type")
    val audioPlayer = getAudioPlayer(type)
    // Background case: the request is parked instead of played.
    if (!resumed && !keepPlaying) {
      val currentPlay = pendingPlay
      // A parked request that is not "sound" gets an error result with its id and vid, so the page
      // is not left waiting. A parked sound request is dropped with no callback.
      if (currentPlay != null && !currentPlay.type.equals("sound")) {
        val params = JSONObject()
        params.put("id", currentPlay.id)
        params.put("vid", currentPlay.vid)
        currentPlay.bridgeContext.callback(BridgeResult.createErrorResult(data = params))
      }
      pendingPlay = PlayBean(bridgeContext, vid, type, id)
      MLogger.logDebug(TAG, "playMedia not in front: id $id, vid: $vid, type $type")
      return
    } else {
      pendingPlay = null
    }

    // playUrl falls back to the vid itself; hasGecko tells the player whether playUrl is a local
    // path.
    var playUrl = vid
    var hasGecko = false
    val hint = checkUrlCache(vid)
    if (!hint.isNullOrEmpty()) {
      hasGecko = true
      playUrl = hint
    }

    // Stopping first ends whatever this same player was playing; the other player is untouched.
    audioPlayer.stop()
    // vid is passed as the play key, which pauseMedia and stopMedia later target through
    // pauseByKey and stopByKey.
    audioPlayer.play(
      vid, playUrl, isLocalUrl = hasGecko, isOnlineUrl = false, object :
        AudioPlayer.PlayerListener {
        override fun onStateChanged(playKey: String, playerState: PlayerState) {
          val playParam = JSONObject()
          playParam.put("id", id)
          playParam.put("vid", vid)
          MLogger.logDebug(TAG, "onPlayerStatusChanged status=$playerState")
          when {
            playerState == PlayerState.Playing -> {
              MLogger.logDebug(TAG, "playKey $playKey playMedia playing")
              // If the page went to the background after the request was accepted, playback is
              // stopped once it starts, unless keepPlaying is set.
              if (!resumed && !keepPlaying) {
                audioPlayer.onStop()
              }
            }
            playerState == PlayerState.Complete -> {
              MLogger.logDebug(TAG, "playKey $playKey playMedia success")
              // The listener is cleared before the callback, so later states do not answer the
              // same call again; success carries isStop 0.
              audioPlayer.setListener(null)
              playParam.put("isStop", 0)
              bridgeContext.callback(BridgeResult.createSuccessResult(playParam))
            }
            // Error is matched by type and the other states by equality; Stopped and any Error
            // both give an error result.
            playerState == PlayerState.Stopped || playerState is PlayerState.Error -> {
              MLogger.logDebug(TAG, "playKey $playKey playMedia error")
              audioPlayer.setListener(null)
              bridgeContext.callback(BridgeResult.createErrorResult(data = playParam))
            }
          }
        }
      })
  }

  @BridgeMethod(value = "app.pauseMedia", privilege = "public", sync = "ASYNC")
  fun pauseMedia(
    @BridgeContext bridgeContext: BridgeContext2,
    @BridgeParam("id") id: String,
    @BridgeParam("vid") vid: String,
    @BridgeParam("type") type: String
  ) {
    MLogger.logDebug(TAG, "pauseMedia: $id, $vid, $type")
    val audioPlayer = getAudioPlayer(type)
    // The listener is set before pauseByKey, so the state change that the pause causes reaches it;
    // Paused, Stopped and Complete all count as success.
    audioPlayer.setListener(object : AudioPlayer.PlayerListener {
      override fun onStateChanged(playKey: String, playerState: PlayerState) {
        val error = JSONObject()
        error.put("id", id)
        error.put("vid", vid)
        when {
          playerState == PlayerState.Paused ||
            playerState == PlayerState.Stopped ||
            playerState == PlayerState.Complete -> {
            MLogger.logDebug(TAG, "playKey $playKey pauseMedia success")
            audioPlayer.setListener(null)
            bridgeContext.callback(BridgeResult.createSuccessResult(error))
          }
          playerState is PlayerState.Error -> {
            MLogger.logDebug(TAG, "playKey $playKey pauseMedia error")
            audioPlayer.setListener(null)
            bridgeContext.callback(BridgeResult.createErrorResult(data = error))
          }
        }
      }
    })
    audioPlayer.pauseByKey(vid)
  }

  @BridgeMethod(value = "app.stopMedia", privilege = "public", sync = "ASYNC")
  fun stopMedia(
    @BridgeContext bridgeContext: BridgeContext2,
    @BridgeParam("id") id: String,
    @BridgeParam("vid") vid: String,
    @BridgeParam("type") mediaType: String
  ) {
    MLogger.logDebug(TAG, "stopMedia: $id, $vid, $mediaType")
    val audioPlayer = getAudioPlayer(mediaType)

    // Same pattern as pauseMedia; a Paused state also counts as success here.
    audioPlayer.setListener(object : AudioPlayer.PlayerListener {
      override fun onStateChanged(playKey: String, playerState: PlayerState) {
        val error = JSONObject()
        error.put("id", id)
        error.put("vid", vid)
        when {
          playerState == PlayerState.Paused ||
            playerState == PlayerState.Stopped ||
            playerState == PlayerState.Complete -> {
            MLogger.logDebug(TAG, "playKey $playKey stopMedia success")
            audioPlayer.setListener(null)
            bridgeContext.callback(BridgeResult.createSuccessResult(error))
          }
          playerState is PlayerState.Error -> {
            MLogger.logDebug(TAG, "playKey $playKey stopMedia error")
            audioPlayer.setListener(null)
            bridgeContext.callback(BridgeResult.createErrorResult(data = error))
          }
        }
      }
    })

    audioPlayer.stopByKey(vid)
  }

  @BridgeMethod(value = "app.sendCharacterSuccess", privilege = "public", sync = "ASYNC")
  fun enterSuccessPage(@BridgeContext bridgeContext: BridgeContext2) {
    // Runs the injected task and sends no callback to the page.
    mediaHandler.run()
  }

  @BridgeMethod(value = "app.getModuleInfo", privilege = "public", sync = "ASYNC")
  fun getModuleInfo(@BridgeContext bridgeContext: BridgeContext2) {
    // With a null classDetail no callback is sent at all; otherwise it is serialized with Gson
    // into a JSON object.
    this.classDetail?.let {
      bridgeContext.callback(BridgeResult.createSuccessResult(GsonHelper.toJsonObject(it)))
    }
  }

  /**
   * Each read goes through the lazy delegate, so the first access builds the main player.
   */
  private val mainPlayerValue: AudioPlayer
    get() = mainPlayer

  private val soundPlayerCreated = AtomicBoolean(false)
  /**
   * Built on first use, like mainPlayer, with its own flag for the lifecycle hooks.
   */
  private val soundPlayer: AudioPlayer by lazy {
    soundPlayerCreated.set(true)
    AudioPlayer(activity, DebugUtils.isBoeEnabled())
  }

  private val soundPlayerValue: AudioPlayer
    get() = soundPlayer

  // Sound effects use their own player so they don't interrupt the main media
  private fun getAudioPlayer(type: String): AudioPlayer {
    // Only the exact, case-sensitive string "sound" picks the sound player; any other value, empty
    // included, uses the main player.
    if (type.equals("sound")) {
      MLogger.logDebug(TAG, "getSpecificTypeAudioPlayer type = sound")
      return soundPlayerValue
    }
    return mainPlayerValue
  }

  /**
   * Keeps the bridge context so a deferred request can answer the original call when it is
   * replayed or replaced.
   */
  data class PlayBean(val bridgeContext: BridgeContext2, val vid: String, val type: String, val id: String)

  companion object {
    private const val TAG = "MediaBridgeModule"
    /**
     * The order matters: findInGecko prefers an mp3 in any channel over a wav.
     */
    private val audioExtensions = listOf("mp3", "wav")
  }
}
