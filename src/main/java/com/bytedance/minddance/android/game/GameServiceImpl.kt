/*
 * Exposes the game module's service entry points through one object. The test methods start debug
 * activities from the application context. The info methods build a fresh DetectManager on each
 * call to read the SDK version and look up the cached file name for each model. Button clicks are
 * forwarded to the shared GameStatusChangeObservable instance. getInst returns the object itself,
 * so the annotated factory always supplies this single instance.
 */
package com.bytedance.minddance.android.game

import android.content.Intent
import com.bytedance.minddance.android.er.game.api.IGameService
import com.bytedance.minddance.android.game.activity.GameTestActivity
import com.bytedance.minddance.android.game.activity.SmashTestActivity
import com.bytedance.minddance.android.game.listener.GameStatusChangeObservable
import com.bytedance.minddance.android.smash.DetectManager
import com.bytedance.minddance.android.smash.model.SmashModelLoader
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.appcontext.AppConfigDelegate
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object GameServiceImpl : IGameService {
  @JvmStatic
  @ServiceImplFactory
  fun getInst(): GameServiceImpl = this

  override fun testSmash(): String {
    // Android expects FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
    // context such as the application.
    val intent = Intent(AppConfigDelegate.application, SmashTestActivity::class.java).run {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    AppConfigDelegate.application.startActivity(intent)
    // Returns "ok" unconditionally; nothing here checks whether the activity actually opened.
    return "ok"
  }

  override fun testGame(gameId: String?) {
    val intent = Intent(AppConfigDelegate.application, GameTestActivity::class.java).run {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // A null gameId is stored as the extra unchanged.
      putExtra("game_id", gameId)
    }
    AppConfigDelegate.application.startActivity(intent)
  }

  /**
   * The first entry is the SDK version, followed by one entry per value of getModelNames().
   */
  override fun getSmashInfo(): MutableList<String> {
    val detectManager = DetectManager()

    val result = ArrayList<String>()
    result.add("smash sdk版本号：${detectManager.getSmashVersion()}")
    for (modelName in DetectManager.getModelNames().values) {
      val version = SmashModelLoader.findCachedFileName(modelName)
      result.add("模型版本号：$version")
    }
    return result
  }

  override fun onClickButton(isBack: Boolean) {
    GameStatusChangeObservable.instance.notifyStatusChanged(isBack)
  }

  /**
   * Creates a new DetectManager on every call rather than keeping one.
   */
  override fun getSmashVersion(): String {
    val detectManager = DetectManager()
    val version = detectManager.getSmashVersion()
    return version
  }
}
