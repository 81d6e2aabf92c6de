/*
 * Drives the plug-in end to end over the in-memory messenger, playing Flutter's side with channel
 * handlers. Each test registers its delegate handlers first and then sends open. Because the
 * messenger and DropIn run synchronously, open's reply is usually in openReplies as soon as the
 * send returns. posted collects, in order, what the plug-in posts to the delegate. pending holds
 * the replies that a delegate registered with a null success leaves unanswered, so a test can
 * answer them later.
 */
package com.alvevo.adyen_dropin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvevo.adyen_dropin.AdyenMessages.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import mc.InMemoryMessenger;
import mc.a_2;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdyenDropinPluginTest {
  private final InMemoryMessenger messenger = new InMemoryMessenger();
  private final AdyenDropinPlugin plugin = new AdyenDropinPlugin();
  private final List<Object> posted = new ArrayList<>();
  private final List<Object> openReplies = new ArrayList<>();
  private final List<a_2.Reply<Object>> pending = new ArrayList<>();

  @Before
  public void attach() {
    plugin.onAttachedToEngine(messenger);
  }

  /** Flutter's delegate: records what is posted and answers with the next json, or holds the reply. */
  private void delegate(String method, Boolean success, String json) {
    new a_2<>(messenger, "dev.flutter.pigeon.PigeonAdyenDropInDelegate." + method, PaymentApi.getCodec())
        .e((message, reply) -> {
          // The first argument: a PaymentRequest for postPayment, a json string for
          // postPaymentDetails.
          posted.add(((List<?>) message).get(0));
          if (success == null) {
            pending.add(reply);
            return;
          }
          PaymentResult result = new PaymentResult();
          result.setSuccess(success);
          result.setJson(json);
          reply.a(result);
        });
  }

  private a_2<Object> controller(String method) {
    return new a_2<>(messenger, "dev.flutter.pigeon.AdyenDropInController." + method, DropInHostApi.getCodec());
  }

  private void open(DropInConfig config) {
    // Each reply is a map with result or error, or null when no handler is set.
    controller("open").d(Arrays.asList(config), openReplies::add);
  }

  private static DropInConfig config(String paymentMethods) {
    DropInConfig config = new DropInConfig();
    config.setPaymentMethods(paymentMethods);
    config.setClientKey("test_key");
    config.setEnvironment(Environment.test);
    config.setAmount(1250L);
    config.setCurrencyCode("EUR");
    // DropIn.start passes this flag on as storePaymentMethod, which the first test expects to be
    // true.
    config.setShowStorePaymentField(true);
    return config;
  }

  /**
   * DropIn.start submits the first entry, so requests carry the scheme method.
   */
  private static final String METHODS = "{\"paymentMethods\":[{\"type\":\"scheme\"},{\"type\":\"ideal\"}]}";

  private Map<String, Object> openStatus() {
    assertEquals(1, openReplies.size());
    // Asserts that open was answered exactly once before reading its status.
    return ((PaymentStatus) ((Map<?, ?>) openReplies.get(0)).get("result")).toMap();
  }

  private Object openErrorCode() {
    assertEquals(1, openReplies.size());
    // In these tests, an error map's code is the simple class name of the thrown exception.
    return ((Map<?, ?>) ((Map<?, ?>) openReplies.get(0)).get("error")).get("code");
  }

  @Test
  public void paymentWithActionEndsInTheStatusOfTheDetails() throws Exception {
    // The redirect action makes DropIn post its paymentData back as details, and the Refused
    // answer to those details ends the session.
    delegate("postPayment", true, "{\"action\":{\"type\":\"redirect\",\"paymentData\":\"pd-1\"}}");
    delegate("postPaymentDetails", true, "{\"resultCode\":\"Refused\",\"refusalReason\":\"Not enough balance\"}");

    open(config(METHODS));

    assertEquals("Refused", openStatus().get("status"));
    assertEquals("Not enough balance", openStatus().get("errorMessage"));
    Map<String, Object> request = ((PaymentRequest) posted.get(0)).toMap();
    assertEquals(new Amount.Builder().setCurrency("EUR").setValue(1250L).build().toMap(), request.get("amount"));
    assertEquals("scheme", new JSONObject((String) request.get("paymentMethodJson")).getString("type"));
    assertEquals(true, request.get("storePaymentMethod"));
    assertEquals("Android", request.get("channel"));
    // The second post is the details string, which carries the action's paymentData pd-1.
    assertEquals("pd-1", new JSONObject((String) posted.get(1)).getString("paymentData"));
  }

  @Test
  public void delegateAnsweringFailureEndsInError() {
    delegate("postPayment", false, "Server unavailable");

    open(config(METHODS));

    assertEquals("Error", openStatus().get("status"));
    assertEquals("Server unavailable", openStatus().get("errorMessage"));
  }

  @Test
  public void faultsAreAnsweredWithTheErrorMap() {
    // A null config makes the plug-in's open throw NullPointerException while reading the client
    // key, and that comes back as an error map.
    open(null);
    assertEquals("NullPointerException", openErrorCode());

    openReplies.clear();
    // An empty paymentMethods array makes getJSONObject(0) in DropIn.start throw; open catches it
    // and answers with the error.
    open(config("{\"paymentMethods\":[]}"));
    assertEquals("JSONException", openErrorCode());
  }

  @Test
  public void closeWhileOpenCancelsIt() {
    // postPayment is never answered, so the session stays open until close.
    delegate("postPayment", null, null);
    List<Object> closeReplies = new ArrayList<>();

    open(config(METHODS));
    assertTrue(openReplies.isEmpty());
    controller("close").d(null, closeReplies::add);

    assertEquals("Cancelled", openStatus().get("status"));
    Map<?, ?> closeReply = (Map<?, ?>) closeReplies.get(0);
    assertTrue(closeReply.containsKey("result"));
    // close answers with a result key that holds null.
    assertNull(closeReply.get("result"));
    // The payment's late reply is dropped: open is answered once.
    pending.get(0).a(null);
    assertEquals(1, openReplies.size());
  }

  @Test
  public void afterDetachingOpenGetsNoHandler() {
    plugin.onDetachedFromEngine(messenger);

    open(config(METHODS));

    // With no handler set, the messenger answers null, so the only reply recorded is null.
    assertEquals(Arrays.asList((Object) null), openReplies);
  }
}
