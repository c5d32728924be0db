/*
 * Declares a single getter through which implementers expose an IGameMessageChannel.
 */
package com.bytedance.minddance.android.game.controller;

import com.helium.game.IGameMessageChannel;

public interface GameMessageChannelOwner {

  IGameMessageChannel getGameMessageChannel();

}
