// Stand-in for the host's messaging (the Flutter engine's standard message codec), which can't be
// had here. Each value is a tag byte and its payload, numbers big-endian. Tags stay below 128, which
// subclasses use for their own types.
package mc;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class p_2 implements h_2<Object> {
  private static final byte NULL = 0;
  private static final byte TRUE = 1;
  private static final byte FALSE = 2;
  private static final byte INT = 3;
  private static final byte LONG = 4;
  /**
   * From here the tags differ from Flutter's StandardMessageCodec, where strings, lists and maps
   * are 7, 12 and 13. Sizes here are four fixed bytes, whereas Flutter writes short sizes in one
   * byte.
   */
  private static final byte STRING = 5;
  private static final byte LIST = 6;
  private static final byte MAP = 7;

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    p(stream, message);
    return ByteBuffer.wrap(stream.toByteArray());
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    // Trailing bytes after the value are ignored here, while Flutter's codec rejects them as a
    // corrupted message.
    return message == null ? null : f(message);
  }

  /** Writes one value: its tag, then its payload. */
  protected void p(ByteArrayOutputStream stream, Object value) {
    if (value == null) {
      stream.write(NULL);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Integer) {
      stream.write(INT);
      writeNumber(stream, (Integer) value, 4);
    } else if (value instanceof Long) {
      stream.write(LONG);
      writeNumber(stream, (Long) value, 8);
    } else if (value instanceof String) {
      byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
      stream.write(STRING);
      writeNumber(stream, bytes.length, 4);
      stream.write(bytes, 0, bytes.length);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(LIST);
      writeNumber(stream, list.size(), 4);
      for (Object item : list) {
        p(stream, item);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      stream.write(MAP);
      writeNumber(stream, map.size(), 4);
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        p(stream, entry.getKey());
        p(stream, entry.getValue());
      }
    } else {
      // Doubles and byte arrays also land here in this stub, while Flutter's codec encodes both.
      throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
    }
  }

  private static void writeNumber(ByteArrayOutputStream stream, long value, int bytes) {
    for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8) {
      stream.write((int) (value >>> shift));
    }
  }

  /** Reads one value: its tag, then its payload. */
  protected final Object f(ByteBuffer buffer) {
    return g(buffer.get(), buffer);
  }

  /** Reads the payload of a tag. */
  protected Object g(byte type, ByteBuffer buffer) {
    switch (type) {
      case NULL:
        return null;
      case TRUE:
        return true;
      case FALSE:
        return false;
      case INT:
        return buffer.getInt();
      case LONG:
        return buffer.getLong();
      case STRING:
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
      case LIST:
        int size = buffer.getInt();
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(f(buffer));
        }
        return list;
      case MAP:
        int entries = buffer.getInt();
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < entries; i++) {
          map.put(f(buffer), f(buffer));
        }
        return map;
      default:
        throw new IllegalArgumentException("Unknown tag: " + type);
    }
  }
}
