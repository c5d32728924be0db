// Stand-in for the Flutter engine (not served): binary codec of null, booleans, numbers, strings, byte/int/long/double arrays, lists and maps.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes each value as a type byte followed by its data in native byte order, and reads that
 * layout back, recursing into lists and maps. The type bytes match Flutter's, but the size and
 * padding layout differ, so bytes made by Flutter's codec are not read correctly here.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte INT_ARRAY = 9;
    private static final byte LONG_ARRAY = 10;
    private static final byte DOUBLE_ARRAY = 11;
    private static final byte LIST = 12;
    private static final byte MAP = 13;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.nativeOrder());
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * Every size takes a fixed 4-byte int in this stub. Flutter writes sizes under 254 as one
     * byte, sizes up to 0xffff as marker 254 plus 2 bytes, and larger sizes as marker 255 plus 4
     * bytes.
     */
    protected static void writeSize(ByteArrayOutputStream stream, int value) {
        writeInt(stream, value);
    }

    protected static void writeInt(ByteArrayOutputStream stream, int value) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value);
        stream.write(b.array(), 0, 4);
    }

    protected static void writeLong(ByteArrayOutputStream stream, long value) {
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value);
        stream.write(b.array(), 0, 8);
    }

    protected static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Unlike Flutter, this stub adds no padding to align doubles and typed arrays, and it has no
     * branch for BigInteger or float[], which Flutter encodes.
     */
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(INT);
            writeInt(stream, ((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.write(LONG);
            writeLong(stream, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            stream.write(DOUBLE);
            writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            stream.write(STRING);
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTE_ARRAY);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            stream.write(INT_ARRAY);
            int[] a = (int[]) value;
            writeSize(stream, a.length);
            for (int v : a) {
                writeInt(stream, v);
            }
        } else if (value instanceof long[]) {
            stream.write(LONG_ARRAY);
            long[] a = (long[]) value;
            writeSize(stream, a.length);
            for (long v : a) {
                writeLong(stream, v);
            }
        } else if (value instanceof double[]) {
            stream.write(DOUBLE_ARRAY);
            double[] a = (double[]) value;
            writeSize(stream, a.length);
            for (double v : a) {
                writeLong(stream, Double.doubleToLongBits(v));
            }
        } else if (value instanceof List) {
            stream.write(LIST);
            List<?> list = (List<?>) value;
            writeSize(stream, list.size());
            for (Object o : list) {
                writeValue(stream, o);
            }
        } else if (value instanceof Map) {
            stream.write(MAP);
            Map<?, ?> map = (Map<?, ?>) value;
            writeSize(stream, map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                writeValue(stream, e.getKey());
                writeValue(stream, e.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    /**
     * Reads the fixed 4-byte size that writeSize writes, not Flutter's variable-length size.
     */
    protected static int readSize(ByteBuffer buffer) {
        return buffer.getInt();
    }

    protected static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }

    protected final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    /**
     * Tags 5 (BigInteger) and 14 (float[]) fall to the corrupted-message default here, while
     * Flutter decodes them.
     */
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        buffer.order(ByteOrder.nativeOrder());
        switch (type) {
            case NULL: return null;
            case TRUE: return true;
            case FALSE: return false;
            case INT: return buffer.getInt();
            case LONG: return buffer.getLong();
            case DOUBLE: return buffer.getDouble();
            case STRING: return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY: return readBytes(buffer);
            case INT_ARRAY: {
                int[] a = new int[readSize(buffer)];
                for (int i = 0; i < a.length; i++) a[i] = buffer.getInt();
                return a;
            }
            case LONG_ARRAY: {
                long[] a = new long[readSize(buffer)];
                for (int i = 0; i < a.length; i++) a[i] = buffer.getLong();
                return a;
            }
            case DOUBLE_ARRAY: {
                double[] a = new double[readSize(buffer)];
                for (int i = 0; i < a.length; i++) a[i] = buffer.getDouble();
                return a;
            }
            case LIST: {
                int n = readSize(buffer);
                List<Object> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) list.add(readValue(buffer));
                return list;
            }
            case MAP: {
                int n = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < n; i++) map.put(readValue(buffer), readValue(buffer));
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
