// Stand-in for the Flutter vessel container SDK (not served): JSON messages (type byte 0, then UTF-8 JSON) as Gson trees.
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import io.flutter.plugin.common.MessageCodec;

public final class GsonMessageCodec implements MessageCodec<Object> {
    public static final GsonMessageCodec INSTANCE = new GsonMessageCodec();

    private GsonMessageCodec() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        byte[] json = com.bytedance.flutter.vessel.utils.GsonUtils.toJsonElement(message).toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(json.length + 1);
        buffer.put(GsonMethodCodec.JSON_TYPE);
        buffer.put(json);
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        JsonElement element = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        return element;
    }
}
