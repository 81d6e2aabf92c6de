// Stand-in for the host's messaging (the Flutter engine's message codec type), which can't be had
// here: a message is encoded to a ByteBuffer and decoded back.
package mc;

import java.nio.ByteBuffer;

public interface h_2<T> {
  ByteBuffer encodeMessage(T message);

  T decodeMessage(ByteBuffer message);
}
