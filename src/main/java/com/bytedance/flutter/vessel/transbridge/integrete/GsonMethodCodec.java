/*
 * Encodes and decodes Flutter method calls and result envelopes in two wire forms, chosen by a
 * leading byte: NORMAL_TYPE followed by Flutter's standard binary encoding, or a Gson-based JSON
 * form handled by GsonMessageCodec. Encoders try the standard form first when the value's
 * top-level type is one the standard codec handles. They fall back to JSON when it is not, or when
 * writing throws IllegalArgumentException; error envelopes always use JSON. Decoders read the
 * first byte, dispatch on it, and treat any byte other than NORMAL_TYPE as the JSON form, so
 * values from that path come back as Gson JsonElement trees rather than Java collections.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless, and only INSTANCE exists because the constructor is private.
 */
public final class GsonMethodCodec implements MethodCodec {

    /**
     * Decoders compare the first byte against this value only; JSON_TYPE is not read by the
     * methods here.
     */
    public static final byte NORMAL_TYPE = 1;
    public static final byte JSON_TYPE = 0;
    public static final GsonMethodCodec INSTANCE = new GsonMethodCodec();

    private GsonMethodCodec() {

    }

    /**
     * Builds a single buffer holding tag byte 1 followed by the standard encoding, so a map
     * {method, args} becomes [1, map bytes...]. The direct buffer is sized to exactly the bytes
     * written and is filled from the exposed backing array. An unsupported nested value makes
     * writeValue throw IllegalArgumentException, which the callers catch.
     */
    private ByteBuffer convertToStandardCodec(Object object) {
        MStandardMessageCodec.ExposedByteArrayOutputStream stream = new MStandardMessageCodec.ExposedByteArrayOutputStream();
        stream.write(NORMAL_TYPE);
        MStandardMessageCodec standardMessageCodec = new MStandardMessageCodec();
        standardMessageCodec.writeValue(stream, object);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.buffer(), 0, stream.size());
        return buffer;
    }

    /**
     * Exposes the protected writeValue and readValue of StandardMessageCodec, so this codec can
     * write after its own tag byte and read from a buffer already positioned past it.
     */
    public static class MStandardMessageCodec extends StandardMessageCodec {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            super.writeValue(stream, value);
        }

        public Object readValueBy(ByteBuffer buffer) {
            return readValue(buffer);
        }

        /**
         * Gives access to the internal buf array; only the first size() bytes are valid, and the
         * rest is spare capacity.
         */
        static final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
            byte[] buffer() {
                return this.buf;
            }
        }
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        // Method name and arguments go into one map under the keys method and args, which both
        // decode paths look up.
        final HashMap<Object, Object> map = new HashMap<>();
        map.put("method", call.method);
        map.put("args", call.arguments);
        // Only the top-level type is checked. A List holding a custom object passes here, fails
        // inside the standard codec and drops to JSON. Null arguments fail the check and go
        // straight to JSON.
        if (isPrimaryType(call.arguments)) {
            try {
                return convertToStandardCodec(map);
            } catch (IllegalArgumentException e) {
                // Values the standard codec cannot write take the Gson path below.
            }
        }
        return GsonMessageCodec.INSTANCE.encodeMessage(map);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // readValue expects native byte order, which decodeMessage would normally set; calling
        // readValueBy directly skips that step, so the order is set here.
        buffer.order(ByteOrder.nativeOrder());
        byte readByte = buffer.get();
        if (readByte == NORMAL_TYPE) {
            MStandardMessageCodec standardMessageCodec = new MStandardMessageCodec();
            Object value = standardMessageCodec.readValueBy(buffer);
            // A decoded value that is not a Map fails this cast with ClassCastException.
            value = (Object) ((Map) value);
            Object method = ((Map) value).get("method");
            Object args = ((Map) value).get("args");
            // A non-String method, or bytes left over after the map, means the payload was not a
            // single well-formed call.
            if (!(method instanceof String) || buffer.hasRemaining()) {
                throw new IllegalArgumentException("Method call corrupted");
            }
            return new MethodCall((String) method, args);
        } else {
            // The slice lets the JSON decoder see only the bytes after the tag byte.
            final Object message = GsonMessageCodec.INSTANCE.decodeMessage(
                buffer.slice());
            if (message instanceof JsonElement) {
                JsonObject map = ((JsonElement) message).getAsJsonObject();
                final String methodName = map.get("method").getAsString();
                // Arguments stay a JsonElement, or null when the key is absent, so handlers
                // receive Gson trees on this path.
                final JsonElement methodArgs = ((JsonObject) map).get("args");
                if (methodName != null && methodName.length() > 0) {
                    return new MethodCall(methodName, methodArgs);
                }
            }
            throw new IllegalArgumentException("Invalid method call: " + message);
        }
    }

    private boolean isPrimaryType(Object object) {
        return (object instanceof int[])
            || (object instanceof byte[])
            || (object instanceof Boolean)
            || (object instanceof long[])
            || (object instanceof double[])
            || (object instanceof Map)
            || (object instanceof List)
            || (object instanceof String)
            || (object instanceof Number);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // Success results are written bare after the tag byte, with no wrapper, so the standard
        // path in decodeEnvelope returns the decoded value directly.
        if (isPrimaryType(result)) {
            try {
                return convertToStandardCodec(result);
            } catch (IllegalArgumentException e) {
                // Values the standard codec cannot write take the Gson path below.
            }
        }
        // The JSON success envelope is a one-element array [result]; decodeEnvelope tells it apart
        // from an error by the array length.
        JsonArray array = new JsonArray();
        array.add(GsonUtils.toJsonElement(result));
        return GsonMessageCodec.INSTANCE.encodeMessage(
            array);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message,
        Object details) {
        // Errors always use JSON as a three-element array [code, message, details], never the
        // standard form.
        JsonArray array = new JsonArray();
        array.add(code);
        array.add(message);
        array.add(GsonUtils.toJsonElement(details));
        return GsonMessageCodec.INSTANCE.encodeMessage(
            array);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) throws FlutterException {
        if (!envelope.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte readByte = envelope.get();
        // Only encodeSuccessEnvelope writes this form, so a standard payload is always a success
        // value.
        if (readByte == NORMAL_TYPE) {
            return StandardMessageCodec.INSTANCE.decodeMessage(
                envelope.slice());
        } else {
            final Object message = GsonMessageCodec.INSTANCE.decodeMessage(
                envelope.slice());
            if (message instanceof JsonArray) {
                JsonArray array = (JsonArray) message;
                if (array.size() == 1) {
                    // Returns the JsonElement itself, so a string result arrives as a
                    // JsonPrimitive, not a String.
                    return array.get(0);
                } else if (array.size() == 3) {
                    // An error envelope [code, message, details] is thrown as a FlutterException; a
                    // null message arrives as JSON null.
                    throw new FlutterException(array.get(0).getAsString(),
                        array.get(1).isJsonNull() ? null : array.get(1).getAsString(), array.get(2));
                }
            }
        }
        // Any other JSON, not a one- or three-element array, ends here.
        throw new IllegalArgumentException("Invalid envelope: " + envelope.toString());
    }
}
