// Stand-in for the host's messaging (the Flutter engine's message channel), which can't be had
// here: typed messages on a channel name of a b_2, encoded and decoded with an h_2.
package mc;

public class a_2<T> {
  public interface Reply<T> {
    void a(T reply);
  }

  public interface MessageHandler<T> {
    void onMessage(T message, Reply<T> reply);
  }

  private final b_2 messenger;
  private final String name;
  private final h_2<T> codec;

  public a_2(b_2 messenger, String name, h_2<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  /** Sends a message; the reply callback gets the decoded answer. */
  public void d(T message, Reply<T> callback) {
    messenger.send(
        name, codec.encodeMessage(message), reply -> callback.a(codec.decodeMessage(reply)));
  }

  /** Sets the handler of this channel, or clears it with null. */
  public void e(MessageHandler<T> handler) {
    messenger.setMessageHandler(
        name,
        handler == null
            ? null
            : (message, reply) ->
                handler.onMessage(
                    codec.decodeMessage(message),
                    answer -> reply.reply(codec.encodeMessage(answer))));
  }
}
