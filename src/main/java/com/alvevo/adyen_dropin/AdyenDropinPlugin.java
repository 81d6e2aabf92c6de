/*
 * Bridges the controller channels to a Drop-in, and the Drop-in's callbacks to the Flutter
 * delegate. onAttachedToEngine must run first: it creates the PaymentApi used for posting and
 * registers this object as the DropInHostApi handler. open saves the config and its result
 * callback, then builds and starts a Drop-in. The Drop-in's submit and details callbacks post to
 * Flutter. Each reply either hands an action back to the same Drop-in or ends the session through
 * finish, which answers open. config, dropIn and openResult describe the session in progress, and
 * a second open overwrites them.
 */
package com.alvevo.adyen_dropin;

import androidx.annotation.NonNull;

import com.alvevo.adyen_dropin.AdyenMessages.Amount;
import com.alvevo.adyen_dropin.AdyenMessages.DropInConfig;
import com.alvevo.adyen_dropin.AdyenMessages.PaymentRequest;
import com.alvevo.adyen_dropin.AdyenMessages.PaymentResult;
import com.alvevo.adyen_dropin.AdyenMessages.PaymentStatus;
import com.alvevo.adyen_dropin.AdyenMessages.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import dropin.DropIn;

/** The plug-in that the host attaches: opens and closes the Drop-in, posts payments to Flutter. */
public class AdyenDropinPlugin implements AdyenMessages.DropInHostApi, DropIn.Service {
  private AdyenMessages.PaymentApi paymentApi;
  private DropInConfig config;
  private DropIn dropIn;
  /**
   * Callback of the open call in progress; finish clears it so that open is answered once.
   */
  private ResultCallback<PaymentStatus> openResult;

  public void onAttachedToEngine(@NonNull mc.b_2 messenger) {
    paymentApi = new AdyenMessages.PaymentApi(messenger);
    AdyenMessages.DropInHostApi.setUp(messenger, this);
  }

  public void onDetachedFromEngine(@NonNull mc.b_2 messenger) {
    // Null clears the handlers registered in onAttachedToEngine, so later open calls no longer
    // reach this object.
    AdyenMessages.DropInHostApi.setUp(messenger, null);
  }

  @Override
  public void open(@NonNull DropInConfig paramsArg, @NonNull ResultCallback<PaymentStatus> result) {
    config = paramsArg;
    openResult = result;
    dropIn =
        new DropIn(
            new DropIn.Configuration(
                paramsArg.getClientKey(),
                Objects.toString(paramsArg.getEnvironment(), null),
                paramsArg.getLocale(),
                paramsArg.getCountryCode(),
                paramsArg.getAmount(),
                paramsArg.getCurrencyCode(),
                Boolean.TRUE.equals(paramsArg.getShowStorePaymentField())),
            this);
    // start may call onSubmit, and so run the whole payment, before it returns. A malformed
    // payment methods string, or a runtime failure on that path, closes the Drop-in and answers
    // open with the error.
    try {
      dropIn.start(new JSONObject(paramsArg.getPaymentMethods()));
    } catch (JSONException | RuntimeException error) {
      finish(null, error);
    }
  }

  @Override
  public void close(@NonNull ResultCallback<Void> result) {
    // Only a session still open is cancelled: its open call gets status Cancelled before close
    // itself gets null.
    if (dropIn != null) {
      finish(new PaymentStatus.Builder().setStatus("Cancelled").build(), null);
    }
    result.onSuccess(null);
  }

  @Override
  public void onSubmit(JSONObject paymentMethod, boolean storePaymentMethod) {
    // The Drop-in is captured now so that handle can recognise a reply that arrives after this
    // session has ended.
    DropIn current = dropIn;
    // Amount and currency come from the config saved by open, and the return URL from the Drop-in.
    PaymentRequest request =
        new PaymentRequest.Builder()
            .setAmount(
                new Amount.Builder()
                    .setCurrency(config.getCurrencyCode())
                    .setValue(config.getAmount())
                    .build())
            .setPaymentMethodJson(paymentMethod.toString())
            .setReturnUrl(current.getReturnUrl())
            .setStorePaymentMethod(storePaymentMethod)
            .setChannel("Android")
            .build();
    paymentApi.postPayment(request, reply -> handle(current, reply));
  }

  @Override
  public void onAdditionalDetails(JSONObject details) {
    DropIn current = dropIn;
    paymentApi.postPaymentDetails(details.toString(), reply -> handle(current, reply));
  }

  // A reply for a Drop-in that has since been closed is dropped.
  private void handle(DropIn current, PaymentResult reply) {
    if (current != dropIn) {
      return;
    }
    try {
      // A null reply, or a success other than true, ends with status Error and the reply's json,
      // if there is any, as the message.
      if (reply == null || !Boolean.TRUE.equals(reply.getSuccess())) {
        finish(
            new PaymentStatus.Builder()
                .setStatus("Error")
                .setErrorMessage(reply == null ? null : reply.getJson())
                .build(),
            null);
        return;
      }
      JSONObject json = new JSONObject(reply.getJson());
      // An action keeps the session open: the Drop-in completes it and calls onAdditionalDetails,
      // whose reply comes back through here.
      if (json.has("action")) {
        current.handleAction(json.getJSONObject("action"));
        return;
      }
      PaymentStatus.Builder status =
          new PaymentStatus.Builder().setStatus(json.getString("resultCode"));
      if (json.has("refusalReason")) {
        status.setErrorMessage(json.getString("refusalReason"));
      }
      finish(status.build(), null);
    } catch (JSONException | RuntimeException error) {
      finish(null, error);
    }
  }

  private void finish(PaymentStatus status, Throwable error) {
    // Must run only while a session is open, since dropIn and openResult are used unchecked. The
    // fields are cleared before the callback runs, so re-entrant calls see no session.
    ResultCallback<PaymentStatus> result = openResult;
    dropIn.close();
    dropIn = null;
    openResult = null;
    if (error == null) {
      result.onSuccess(status);
    } else {
      result.onError(error);
    }
  }
}
