/*
 * Boots a Flutter engine through FlutterEngineManager with VesselPlugin registered, binds the
 * bridge to a Robolectric activity, then sends method calls over the flutter/bd_vessel channel the
 * way the Dart side would. The call helper encodes a MethodCall with GsonMethodCodec, dispatches
 * it, drains the main looper and returns the reply buffer rewound to its start. A known method
 * answers with the app name given to VesselManager.init. An unknown one answers with an error
 * envelope whose first element is the code "-1000", and decodeEnvelope turns that into a
 * FlutterException.
 */
package com.bytedance.flutter.vessel

import android.app.Activity
import android.view.View
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager
import com.bytedance.flutter.vessel.bridge.VesselPlugin
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback
import com.bytedance.flutter.vessel.transbridge.integrete.GsonMethodCodec
import com.google.gson.JsonParser
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer

/**
 * The vessel bridge channel ("flutter/bd_vessel"): a call from the Flutter side reaches the bridge
 * registered under its group and its answer comes back; an unknown call ends in the container's
 * "-1000" error.
 */
@RunWith(RobolectricTestRunner::class)
class VesselChannelTest {

    private fun call(engine: FlutterEngine, method: String): ByteBuffer {
        // Set by the reply callback; if no reply arrives before the looper is drained it stays
        // null, and the !! below throws.
        var reply: ByteBuffer? = null
        engine.dartExecutor.dispatchMessageToPlatform(
            "flutter/bd_vessel", GsonMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, mapOf("k" to "v")))
        ) { reply = it }
        // Runs what is queued on the main looper, so the reply callback has run before reply is
        // read.
        ShadowLooper.idleMainLooper()
        // Rewinds the buffer to position 0, so the decoder or the test's own get calls start at
        // its first byte.
        reply!!.rewind()
        return reply!!
    }

    @Test
    fun bridgeCallsAreAnsweredOverTheVesselChannel() {
        val app = RuntimeEnvironment.getApplication()
        // The appName passed here is the value App.getAppInfo returns later.
        VesselManager.getInstance().init(app, hashMapOf("appName" to "Kids English"))
        var registry: PluginRegistry? = null
        // The register callback keeps the PluginRegistry, so the bridge holder can be looked up
        // from it once the engine exists.
        val engine = FlutterEngineManager.getInstance().obtainFlutterEngine(app, "vessel-test", null, null,
            object : PluginRegisterCallback {
                override fun onPluginRegister(pluginRegistry: PluginRegistry) {
                    registry = pluginRegistry
                    VesselPlugin.registerWith(pluginRegistry.registrarFor(VesselBridgeManager.PLUGIN_NAME))
                }
            })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Binds the registered bridge to a live activity and a view before any call is sent.
        VesselBridgeManager.getVesselPluginHolder(registry).flutterBridge.delegate(activity, View(activity))

        @Suppress("UNCHECKED_CAST")
        val info = GsonMethodCodec.INSTANCE.decodeEnvelope(call(engine, "App.getAppInfo")) as Map<String, Any?>
        assertEquals("Kids English", info["appName"])

        // An error envelope is the JSON type byte, then [code, message, details].
        val error = call(engine, "Nothing.here")
        // get() consumes the type byte and leaves the position at the JSON array that follows it.
        assertEquals(GsonMethodCodec.JSON_TYPE, error.get())
        val bytes = ByteArray(error.remaining()).also { error.get(it) }
        // Element 0 of the array is the error code, as a string.
        assertEquals("-1000", JsonParser.parseString(String(bytes)).asJsonArray[0].asString)
        // Decoded, it reaches the caller as a FlutterException carrying the code.
        error.rewind()
        // After the rewind above, decodeEnvelope reads the same buffer again from its start and
        // throws instead of returning a value.
        assertEquals("-1000", assertThrows(FlutterException::class.java) { GsonMethodCodec.INSTANCE.decodeEnvelope(error) }.code)
    }
}
