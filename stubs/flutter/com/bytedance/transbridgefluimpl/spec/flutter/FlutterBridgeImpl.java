// Stand-in for the transbridge JS/Flutter bridge SDK (not served): the bridge of one Flutter page: calls on its channel go to the registered methods, events go back on it.
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.app.Activity;
import android.view.View;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.channel.PlatformChannelFactory;
import com.bytedance.transbridgefluimpl.Bridges;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class FlutterBridgeImpl implements FlutterBridgeHost {
    public static final String CHANNEL_NAME = "flutter/bd_vessel";
    private final PlatformChannelFactory channelFactory;
    private MethodChannel2 channel;
    private Activity activity;
    private View view;

    public FlutterBridgeImpl(PlatformChannelFactory channelFactory) {
        this.channelFactory = channelFactory;
    }

    public void delegate(Activity activity, View view) {
        this.activity = activity;
        if (this.view != view || channel == null) {
            Bridges.getInstance().unregisterHost(this);
            this.view = view;
            channel = channelFactory.createMethodChannel(CHANNEL_NAME, view);
            channel.setMethodCallHandler(new MethodChannel2.MethodCallHandler() {
                @Override
                public void onMethodCall(MethodCall2 call, MethodChannel2.Result result) {
                    Bridges.getInstance().dispatch(call, result);
                }
            });
            Bridges.getInstance().registerHost(view, this);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void sendEvent(String eventId, JsonElement eventData, EventCodec<Object> codec) {
        if (channel == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("eventId", eventId);
        event.put("data", codec == null ? eventData : codec.codec(eventData));
        channel.invokeMethod("onEvent", event);
    }
}
