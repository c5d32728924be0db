package com.bytedance.minddance.flutter.bridge

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import com.bytedance.rpc.RpcException
import com.valneren.flutter.em.MonitorFactory
import com.valneren.flutter.em.ServiceRegistry
import com.valneren.flutter.monitorprotocol.MonitorProtocol
import com.valneren.flutter.monitorprotocol.ProtocolBuilders
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Flutter pages: a route opens the container on the engine stand-in; the engine's channel calls reach ChannelBridge, the rpc plugin and the route plugin. */
@RunWith(RobolectricTestRunner::class)
class FlutterPagesTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    // //mine/address is behind LoginInterceptor: a pupil signs in first.
    @Test
    fun routeOpensTheContainerAndChannelCallsAreAnswered() {
        val app = RuntimeEnvironment.getApplication()
        FlutterServiceImpl.initFlutter(app)

        Router.buildRoute(app, "//mine/address").open()
        val container = AppHost.followStarted() as FlutterContainerActivity
        assertEquals("/mine/address", container.intent.getStringExtra(FlutterContainerActivity.ROUTE))
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.bridge_container) is MyFlutterFragment)

        val engine = FlutterEngineManager.getInstance().getEngine(app.packageName)
        fun call(method: String, channel: String = "er.flutter/appInfo", arguments: Any? = null): Any? {
            var reply: ByteBuffer? = null
            engine.dartExecutor.dispatchMessageToPlatform(
                channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))
            ) { reply = it }
            AppHost.waitFor("$method answered", 10) { reply != null }
            reply!!.rewind()
            return StandardMethodCodec.INSTANCE.decodeEnvelope(reply!!)
        }
        assertEquals(false, call("isPad"))
        assertEquals("1.0.0", call("getShortVersion"))
        // The page's WeChat button: with no WeChat on the device the app says so instead of launching it.
        assertEquals(0, call("gotoWeChat"))
        assertEquals(app.getString(com.bytedance.minddance.android.er.pay.R.string.pay_wx_app_install_tip), ShadowToast.getTextOfLatestToast())
        // The page's saved address is handed to the app and the page's call is answered.
        assertEquals(null, call("onAddressCallback", arguments = mapOf("address" to "1 Park Road", "name" to "Mia", "tel" to "13812345678", "id" to "9")))

        // The page's own backend call, on the rpc plugin's channel, goes through the app's RPC client to the backend.
        val request = mapOf("operation_type" to "@GET /api_external/v1/student", "req_serializer_type" to 1,
            "need_common_params" to true, "header_fields" to emptyMap<String, String>())
        @Suppress("UNCHECKED_CAST")
        val answer = (call("executeMethod", "plugins.flutter.io/bdt.rpc", mapOf("method_struct" to request, "request_data" to emptyMap<String, Any>()))
            as Map<String, Any?>)["result"] as Map<String, Any?>
        assertEquals(0, answer["status_code"])
        assertTrue(String(answer["raw_data"] as ByteArray).contains("Mia"))
        // A call the plugin cannot build (a null query value) is still answered, as failed.
        @Suppress("UNCHECKED_CAST")
        val failed = (call("executeMethod", "plugins.flutter.io/bdt.rpc", mapOf("method_struct" to request, "request_data" to mapOf("cursor" to null)))
            as Map<String, Any?>)["result"] as Map<String, Any?>
        assertEquals(RpcException.CODE_UNKNOWN, failed["status_code"])

        // The page's monitor event reaches the monitor with its category and its extra log each in place.
        var event: ProtocolBuilders? = null
        ServiceRegistry.getInstance().registerFactory("protocol_monitor", MonitorFactory<Any> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MonitorProtocol::class.java)) { _, method, args ->
                if (method.name == "monitorEvent") event = args[0] as ProtocolBuilders
                null
            }
        })
        call("monitorEvent", "monitor", mapOf("serviceName" to "page", "category" to "{\"step\":\"open\"}", "extraLog" to "{\"from\":\"home\"}"))
        assertEquals("open", event!!.category.getString("step"))
        assertEquals("home", event!!.extraLog.getString("from"))

        // The page opens another Flutter page by its route on the route channel: a container over the page.
        assertEquals(true, call("openUrl", "vessel/route", mapOf("url" to "default-flutter://host/mine/teacher")))
        val next = AppHost.followStarted() as FlutterContainerActivity
        assertEquals("/mine/teacher", next.intent.getStringExtra(FlutterContainerActivity.ROUTE))
    }
}
