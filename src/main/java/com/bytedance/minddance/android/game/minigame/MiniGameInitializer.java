/*
 * Satisfies IAppbrandInitializer with no behavior: init ignores its application, app id and debug
 * flag, and isDebug returns false.
 */
package com.bytedance.minddance.android.game.minigame;

import android.app.Application;

import com.tt.xs.miniapphost.IAppbrandInitializer;

public class MiniGameInitializer implements IAppbrandInitializer {

  @Override
  public void init(Application application, String appid, boolean debug) {

  }

  @Override
  public boolean isDebug() {

    return false;
  }
}
