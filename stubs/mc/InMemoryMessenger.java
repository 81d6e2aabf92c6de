// Stand-in for the host's messaging (the Flutter engine's part), which can't be had here: it hands
// a message to the handler set for its channel name, on the caller's thread, and answers null
// where none is set.
package mc;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class InMemoryMessenger implements b_2 {
  private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) {
      callback.reply(null);
    } else {
      handler.onMessage(message, callback);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }
}
