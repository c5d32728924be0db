/*
 * Declares an empty SurfaceView subclass whose protected constructor passes a null Context.
 */
package com.bytedance.minddance.android.game.widget

import android.view.SurfaceView

class GameSurfaceView protected constructor()
    : SurfaceView(null) {
}
