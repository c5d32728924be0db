/*
 * Demo screen that plays a fixed remote MP4 trailer in the layout's SimpleMediaView, using
 * PlayerFactory as the player source.
 */
package com.bytedance.minddance.android.service.demo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.service.R
import com.bytedance.minddance.android.service.video.player.PlayerFactory
import com.bytedance.router.annotation.RouteUri
import com.ss.android.videoshop.api.f
import com.ss.android.videoshop.c.b_2
import com.ss.android.videoshop.mediaview.SimpleMediaView

@RouteUri
class VideoShopDemoActivity : FragmentActivity() {
    companion object {
    }
    /**
     * Created once per activity instance and handed to the view in onCreate.
     */
    private val playerFactory: f = PlayerFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.video_shop_demo_activity)

        val view = findViewById<SimpleMediaView>(R.id.simple_media_view)
        val entity = b_2().apply {
            b("https://media.w3.org/2010/05/sintel/trailer.mp4")
        }
        // The entity is set first, then a(3000L), a(b()) and the factory are applied before g() is
        // called.
        with (view) {
            setPlayEntity(entity)
            a(3000L)
            a(b())
            a(playerFactory)
            g()
        }
    }
}
