// Stand-in for the host's messaging (the Flutter engine's binary messenger), which can't be had
// here: bytes are sent to a channel name, and each channel name has at most one handler.
package mc;

import java.nio.ByteBuffer;

public interface b_2 {
  interface BinaryReply {
    void reply(ByteBuffer reply);
  }

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  void send(String channel, ByteBuffer message, BinaryReply callback);

  /** Sets the handler of a channel name; null clears it. */
  void setMessageHandler(String channel, BinaryMessageHandler handler);
}
