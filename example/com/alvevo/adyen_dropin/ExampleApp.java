/*
 * Runs the plug-in against an in-memory messenger that plays Flutter's side. It registers handlers
 * for the delegate's postPayment and postPaymentDetails, then sends open and close on the
 * controller channels and prints each reply. The delegates must be registered before open is sent.
 * With this messenger and DropIn, the whole payment runs on the caller's thread inside that send,
 * and a missing handler is answered with null. postPayment answers with a redirect action carrying
 * a fresh paymentData token. The details posted back are Authorised only when they carry that same
 * token.
 */
package com.alvevo.adyen_dropin;

import com.alvevo.adyen_dropin.AdyenMessages.DropInConfig;
import com.alvevo.adyen_dropin.AdyenMessages.Environment;
import com.alvevo.adyen_dropin.AdyenMessages.PaymentRequest;
import com.alvevo.adyen_dropin.AdyenMessages.PaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mc.InMemoryMessenger;
import mc.a_2;

/** The example: plays the Flutter app on the in-memory messenger, with the plug-in attached. */
public class ExampleApp {
  private static final String DELEGATE = "dev.flutter.pigeon.PigeonAdyenDropInDelegate.";
  private static final String CONTROLLER = "dev.flutter.pigeon.AdyenDropInController.";

  /** The app's delegate: answers what the plug-in posts with the json of a PaymentResult. */
  private interface Delegate {
    /**
     * Throws JSONException when it can't build or read json; delegate() turns that into a
     * PaymentResult with success false.
     */
    JSONObject answer(Object posted) throws JSONException;
  }

  public static void main(String[] args) {
    InMemoryMessenger messenger = new InMemoryMessenger();
    new AdyenDropinPlugin().onAttachedToEngine(messenger);

    // The payment needs a redirect; the details that come back from it decide the payment.
    String paymentData = "pd-" + System.nanoTime();
    delegate(messenger, "postPayment", posted -> {
      // The plug-in posts one PaymentRequest as the first item of the argument list, and toMap
      // gives its fields by name; its returnUrl is echoed into the redirect URL.
      Map<String, Object> request = ((PaymentRequest) posted).toMap();
      System.out.println("postPayment: " + request);
      JSONObject action = new JSONObject()
          .put("type", "redirect")
          .put("url", "https://checkout.example/redirect?returnUrl=" + request.get("returnUrl"))
          .put("paymentData", paymentData);
      return new JSONObject().put("action", action);
    });
    delegate(messenger, "postPaymentDetails", posted -> {
      // postPaymentDetails carries the details as a json string, not as a typed object.
      JSONObject details = new JSONObject((String) posted);
      System.out.println("postPaymentDetails: " + details);
      // DropIn.handleAction copies the action's paymentData into the details, so this answers
      // Authorised. A missing or different token gives Refused.
      return paymentData.equals(details.optString("paymentData"))
          ? new JSONObject().put("resultCode", "Authorised")
          : new JSONObject().put("resultCode", "Refused").put("refusalReason", "Unknown payment");
    });

    DropInConfig config = new DropInConfig();
    config.setPaymentMethods("{\"paymentMethods\":[{\"type\":\"ideal\",\"name\":\"iDEAL\"}]}");
    config.setClientKey("test_client_key");
    config.setEnvironment(Environment.test);
    config.setLocale("nl_NL");
    config.setCountryCode("NL");
    config.setAmount(1250L);
    config.setCurrencyCode("EUR");
    config.setShowStorePaymentField(false);
    // The message is a list holding only the config.
    new a_2<>(messenger, CONTROLLER + "open", AdyenMessages.DropInHostApi.getCodec())
        .d(Arrays.asList(config), reply -> {
          // A reply without a result key, such as an error map, is printed as it stands.
          Object status = ((Map<?, ?>) reply).get("result");
          System.out.println(
              "open: " + (status == null ? reply : ((AdyenMessages.PaymentStatus) status).toMap()));
        });
    // Open has already been answered by now, so the plug-in holds no Drop-in and close just
    // replies with a null result.
    new a_2<>(messenger, CONTROLLER + "close", AdyenMessages.DropInHostApi.getCodec())
        .d(null, reply -> System.out.println("close: " + reply));
  }

  private static void delegate(InMemoryMessenger messenger, String method, Delegate delegate) {
    // Wraps the delegate's json in a PaymentResult with success true; a JSONException gives
    // success false with the exception message as json.
    new a_2<>(messenger, DELEGATE + method, AdyenMessages.PaymentApi.getCodec())
        .e((message, reply) -> {
          PaymentResult result = new PaymentResult();
          result.setSuccess(true);
          try {
            result.setJson(delegate.answer(((List<?>) message).get(0)).toString());
          } catch (JSONException error) {
            result.setSuccess(false);
            result.setJson(error.getMessage());
          }
          reply.a(result);
        });
  }
}
