/*
 * Defines the message classes, two codecs and two channel APIs that carry payment drop-in calls
 * between Android code and Flutter. DropInHostApi.setUp registers handlers for open and close on
 * channels built with DropInCodec. Those handlers pass the decoded arguments to a DropInHostApi
 * implementation, which answers through a ResultCallback; either way the outcome is put in a map
 * under "result" or "error" and replied. PaymentApi goes the other way: it sends a PaymentRequest
 * or a String on channels built with PaymentCodec and casts each reply to PaymentResult. Every
 * message class converts itself to and from a string-keyed map, and each codec marks its classes
 * with tag bytes 128 to 131 to choose the matching fromMap.
 */
package com.alvevo.adyen_dropin;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mc.p_2;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class AdyenMessages {

  // Flattens any Throwable into the three-key map that both handlers in setUp put under "error".
  // For new IllegalStateException("bad"), message is "java.lang.IllegalStateException: bad" and
  // code is "IllegalStateException". Details holds the cause, which reads "null" when there is
  // none, followed by the stack trace text from Log.
  static Map<String, Object> toErrorMap(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    return errorMap;
  }

  // DropInConfig.toMap sends each constant's code, but fromMap looks the value up by position in
  // values(). The two agree only while every code equals its declaration index: 2 decodes to
  // values()[2], which is liveEurope. Reordering or inserting constants without renumbering them
  // breaks the round trip.
  public enum Environment {
    test(0),
    live(1),
    liveEurope(2),
    liveAustralia(3),
    liveUnitedStates(4);

    /**
     * Read only by DropInConfig.toMap, which sends this number in place of the constant.
     */
    private int code;

    private Environment(int code) {
      this.code = code;
    }
  }

  // Codec for the open and close channels. It adds four message classes on top of what p_2
  // handles, each with its own tag byte. The tag written in p must equal the case read in g;
  // DropInConfig, for example, uses 128 on both sides. Tags only need to be distinct within one
  // codec, which is why PaymentCodec reuses 128 to 131 for other classes.
  private static class DropInCodec extends p_2 {
    /**
     * Returned by DropInHostApi.getCodec; the private constructor keeps this the only instance.
     */
    public static final DropInCodec INSTANCE = new DropInCodec();

    private DropInCodec() {}

    @Override
    protected Object g(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return DropInConfig.fromMap((Map<String, Object>) f(buffer));

        case (byte) 129:
          return PaymentStatus.fromMap((Map<String, Object>) f(buffer));

        case (byte) 130:
          return ApplePayConfig.fromMap((Map<String, Object>) f(buffer));

        case (byte) 131:
          return SummaryItem.fromMap((Map<String, Object>) f(buffer));

        default:
          return super.g(type, buffer);
      }
    }

    @Override
    protected void p(ByteArrayOutputStream stream, Object value) {
      if (value instanceof DropInConfig) {
        stream.write(128);
        p(stream, ((DropInConfig) value).toMap());
      } else if (value instanceof PaymentStatus) {
        stream.write(129);
        p(stream, ((PaymentStatus) value).toMap());
      } else if (value instanceof ApplePayConfig) {
        stream.write(130);
        p(stream, ((ApplePayConfig) value).toMap());
      } else if (value instanceof SummaryItem) {
        stream.write(131);
        p(stream, ((SummaryItem) value).toMap());
      } else {
        super.p(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class ApplePayConfig {
    private String merchantId;

    public void setMerchantId(String setterArg) {
      this.merchantId = setterArg;
    }

    /**
     * toMap sends this list as it is, so its elements stay SummaryItem objects, for which
     * DropInCodec has tag 131, rather than being turned into maps.
     */
    private List<SummaryItem> summaryItems;

    public void setSummaryItems(List<SummaryItem> setterArg) {
      this.summaryItems = setterArg;
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("merchantId", merchantId);
      toMapResult.put("summaryItems", summaryItems);
      return toMapResult;
    }

    @NonNull
    static ApplePayConfig fromMap(@NonNull Map<String, Object> map) {
      ApplePayConfig pigeonResult = new ApplePayConfig();
      Object merchantId = map.get("merchantId");
      pigeonResult.setMerchantId((String) merchantId);
      Object summaryItems = map.get("summaryItems");
      // The cast is unchecked, so nothing here verifies that the elements really are SummaryItem
      // objects.
      pigeonResult.setSummaryItems((List<SummaryItem>) summaryItems);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class SummaryItem {
    private String label;

    public void setLabel(String setterArg) {
      this.label = setterArg;
    }

    private Long amount;

    public void setAmount(Long setterArg) {
      this.amount = setterArg;
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("label", label);
      toMapResult.put("amount", amount);
      return toMapResult;
    }

    @NonNull
    static SummaryItem fromMap(@NonNull Map<String, Object> map) {
      SummaryItem pigeonResult = new SummaryItem();
      Object label = map.get("label");
      pigeonResult.setLabel((String) label);
      Object amount = map.get("amount");
      // A decoded number may be an Integer or a Long. The conditional promotes both to long before
      // boxing, so an Integer 500 is stored as Long 500. Null is tested first because unboxing
      // null would throw NullPointerException.
      pigeonResult.setAmount(
          amount == null
              ? null
              : amount instanceof Integer ? (Integer) amount : (Long) amount);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class DropInConfig {
    private String paymentMethods;

    public String getPaymentMethods() {
      return paymentMethods;
    }

    public void setPaymentMethods(String setterArg) {
      this.paymentMethods = setterArg;
    }

    private String clientKey;

    public String getClientKey() {
      return clientKey;
    }

    public void setClientKey(String setterArg) {
      this.clientKey = setterArg;
    }

    private Long amount;

    public Long getAmount() {
      return amount;
    }

    public void setAmount(Long setterArg) {
      this.amount = setterArg;
    }

    private String currencyCode;

    public String getCurrencyCode() {
      return currencyCode;
    }

    public void setCurrencyCode(String setterArg) {
      this.currencyCode = setterArg;
    }

    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String setterArg) {
      this.countryCode = setterArg;
    }

    private String locale;

    public String getLocale() {
      return locale;
    }

    public void setLocale(String setterArg) {
      this.locale = setterArg;
    }

    private Environment environment;

    public Environment getEnvironment() {
      return environment;
    }

    public void setEnvironment(Environment setterArg) {
      this.environment = setterArg;
    }

    private String title;

    public void setTitle(String setterArg) {
      this.title = setterArg;
    }

    private ApplePayConfig applePay;

    public void setApplePay(ApplePayConfig setterArg) {
      this.applePay = setterArg;
    }

    private Boolean showStorePaymentField;

    public Boolean getShowStorePaymentField() {
      return showStorePaymentField;
    }

    public void setShowStorePaymentField(Boolean setterArg) {
      this.showStorePaymentField = setterArg;
    }

    private Boolean enableLogging;

    public void setEnableLogging(Boolean setterArg) {
      this.enableLogging = setterArg;
    }

    private String iOSReturnUrl;

    public void setIOSReturnUrl(String setterArg) {
      this.iOSReturnUrl = setterArg;
    }

    /**
     * Every key is put even when its field is null, so the map always has all twelve entries. Only
     * environment and applePay are converted before being put.
     */
    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("paymentMethods", paymentMethods);
      toMapResult.put("clientKey", clientKey);
      toMapResult.put("amount", amount);
      toMapResult.put("currencyCode", currencyCode);
      toMapResult.put("countryCode", countryCode);
      toMapResult.put("locale", locale);
      // Only the integer code is sent; fromMap turns it back into a constant by index.
      toMapResult.put("environment", environment == null ? null : environment.code);
      toMapResult.put("title", title);
      // The nested config goes out as a plain map, not as a tag 130 object, so fromMap rebuilds it
      // with ApplePayConfig.fromMap.
      toMapResult.put("applePay", applePay == null ? null : applePay.toMap());
      toMapResult.put("showStorePaymentField", showStorePaymentField);
      toMapResult.put("enableLogging", enableLogging);
      toMapResult.put("iOSReturnUrl", iOSReturnUrl);
      return toMapResult;
    }

    @NonNull
    static DropInConfig fromMap(@NonNull Map<String, Object> map) {
      DropInConfig pigeonResult = new DropInConfig();
      Object paymentMethods = map.get("paymentMethods");
      pigeonResult.setPaymentMethods((String) paymentMethods);
      Object clientKey = map.get("clientKey");
      pigeonResult.setClientKey((String) clientKey);
      Object amount = map.get("amount");
      pigeonResult.setAmount(
          amount == null
              ? null
              : amount instanceof Integer ? (Integer) amount : (Long) amount);
      Object currencyCode = map.get("currencyCode");
      pigeonResult.setCurrencyCode((String) currencyCode);
      Object countryCode = map.get("countryCode");
      pigeonResult.setCountryCode((String) countryCode);
      Object locale = map.get("locale");
      pigeonResult.setLocale((String) locale);
      Object environment = map.get("environment");
      // (int) on an Object casts to Integer before unboxing, so the value must be an Integer from
      // 0 to 4. A Long throws ClassCastException, and 5 throws ArrayIndexOutOfBoundsException.
      pigeonResult.setEnvironment(
          environment == null ? null : Environment.values()[(int) environment]);
      Object title = map.get("title");
      pigeonResult.setTitle((String) title);
      Object applePay = map.get("applePay");
      // The null check keeps a missing applePay entry as a null field instead of passing null into
      // ApplePayConfig.fromMap.
      pigeonResult.setApplePay(
          applePay == null ? null : ApplePayConfig.fromMap((Map<String, Object>) applePay));
      Object showStorePaymentField = map.get("showStorePaymentField");
      pigeonResult.setShowStorePaymentField((Boolean) showStorePaymentField);
      Object enableLogging = map.get("enableLogging");
      pigeonResult.setEnableLogging((Boolean) enableLogging);
      Object iOSReturnUrl = map.get("iOSReturnUrl");
      pigeonResult.setIOSReturnUrl((String) iOSReturnUrl);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class PaymentStatus {
    private String status;

    public void setStatus(String setterArg) {
      this.status = setterArg;
    }

    private String errorMessage;

    public void setErrorMessage(String setterArg) {
      this.errorMessage = setterArg;
    }

    public static class Builder {

      private String status;

      public @NonNull Builder setStatus(@NonNull String setterArg) {
        this.status = setterArg;
        return this;
      }

      private String errorMessage;

      public @NonNull Builder setErrorMessage(@NonNull String setterArg) {
        this.errorMessage = setterArg;
        return this;
      }

      public @NonNull PaymentStatus build() {
        // A new PaymentStatus is made on every call, so one Builder can produce several
        // independent results.
        PaymentStatus pigeonReturn = new PaymentStatus();
        pigeonReturn.setStatus(status);
        pigeonReturn.setErrorMessage(errorMessage);
        return pigeonReturn;
      }
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("status", status);
      toMapResult.put("errorMessage", errorMessage);
      return toMapResult;
    }

    @NonNull
    static PaymentStatus fromMap(@NonNull Map<String, Object> map) {
      PaymentStatus pigeonResult = new PaymentStatus();
      Object status = map.get("status");
      pigeonResult.setStatus((String) status);
      Object errorMessage = map.get("errorMessage");
      pigeonResult.setErrorMessage((String) errorMessage);
      return pigeonResult;
    }
  }

  // Codec for the PaymentApi channels. It uses the same tag scheme as DropInCodec but a separate
  // table, so 128 means PaymentResult here and DropInConfig there. A value encoded with one codec
  // must therefore be decoded with the same codec.
  private static class PaymentCodec extends p_2 {
    public static final PaymentCodec INSTANCE = new PaymentCodec();

    private PaymentCodec() {}

    @Override
    protected Object g(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return PaymentResult.fromMap((Map<String, Object>) f(buffer));

        case (byte) 129:
          return RecurringDetail.fromMap((Map<String, Object>) f(buffer));

        case (byte) 130:
          return PaymentRequest.fromMap((Map<String, Object>) f(buffer));

        case (byte) 131:
          return Amount.fromMap((Map<String, Object>) f(buffer));

        default:
          return super.g(type, buffer);
      }
    }

    @Override
    protected void p(ByteArrayOutputStream stream, Object value) {
      if (value instanceof PaymentResult) {
        stream.write(128);
        p(stream, ((PaymentResult) value).toMap());
      } else if (value instanceof RecurringDetail) {
        stream.write(129);
        p(stream, ((RecurringDetail) value).toMap());
      } else if (value instanceof PaymentRequest) {
        stream.write(130);
        p(stream, ((PaymentRequest) value).toMap());
      } else if (value instanceof Amount) {
        stream.write(131);
        p(stream, ((Amount) value).toMap());
      } else {
        super.p(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class Amount {
    private String currency;

    public void setCurrency(String setterArg) {
      this.currency = setterArg;
    }

    private Long value;

    public void setValue(Long setterArg) {
      this.value = setterArg;
    }

    /**
     * Like PaymentStatus.Builder, unset fields reach the built Amount as null.
     */
    public static class Builder {

      private String currency;

      public @NonNull Builder setCurrency(@NonNull String setterArg) {
        this.currency = setterArg;
        return this;
      }

      private Long value;

      public @NonNull Builder setValue(@NonNull Long setterArg) {
        this.value = setterArg;
        return this;
      }

      public @NonNull Amount build() {
        Amount pigeonReturn = new Amount();
        pigeonReturn.setCurrency(currency);
        pigeonReturn.setValue(value);
        return pigeonReturn;
      }
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("currency", currency);
      toMapResult.put("value", value);
      return toMapResult;
    }

    @NonNull
    static Amount fromMap(@NonNull Map<String, Object> map) {
      Amount pigeonResult = new Amount();
      Object currency = map.get("currency");
      pigeonResult.setCurrency((String) currency);
      Object value = map.get("value");
      pigeonResult.setValue(
          value == null
              ? null
              : value instanceof Integer ? (Integer) value : (Long) value);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class PaymentRequest {
    private Amount amount;

    public void setAmount(Amount setterArg) {
      this.amount = setterArg;
    }

    private String paymentMethodJson;

    public void setPaymentMethodJson(String setterArg) {
      this.paymentMethodJson = setterArg;
    }

    private String returnUrl;

    public void setReturnUrl(String setterArg) {
      this.returnUrl = setterArg;
    }

    private Boolean storePaymentMethod;

    public void setStorePaymentMethod(Boolean setterArg) {
      this.storePaymentMethod = setterArg;
    }

    private String channel;

    public void setChannel(String setterArg) {
      this.channel = setterArg;
    }

    /**
     * Every call to build copies the current fields into a new PaymentRequest. The Amount
     * reference is shared, not copied.
     */
    public static class Builder {

      private Amount amount;

      public @NonNull Builder setAmount(@NonNull Amount setterArg) {
        this.amount = setterArg;
        return this;
      }

      private String paymentMethodJson;

      public @NonNull Builder setPaymentMethodJson(@NonNull String setterArg) {
        this.paymentMethodJson = setterArg;
        return this;
      }

      private String returnUrl;

      public @NonNull Builder setReturnUrl(@NonNull String setterArg) {
        this.returnUrl = setterArg;
        return this;
      }

      private Boolean storePaymentMethod;

      public @NonNull Builder setStorePaymentMethod(@NonNull Boolean setterArg) {
        this.storePaymentMethod = setterArg;
        return this;
      }

      private String channel;

      public @NonNull Builder setChannel(@NonNull String setterArg) {
        this.channel = setterArg;
        return this;
      }

      public @NonNull PaymentRequest build() {
        PaymentRequest pigeonReturn = new PaymentRequest();
        pigeonReturn.setAmount(amount);
        pigeonReturn.setPaymentMethodJson(paymentMethodJson);
        pigeonReturn.setReturnUrl(returnUrl);
        pigeonReturn.setStorePaymentMethod(storePaymentMethod);
        pigeonReturn.setChannel(channel);
        return pigeonReturn;
      }
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      // The nested Amount goes out as its map, and fromMap reads it back with Amount.fromMap.
      toMapResult.put("amount", amount == null ? null : amount.toMap());
      toMapResult.put("paymentMethodJson", paymentMethodJson);
      toMapResult.put("returnUrl", returnUrl);
      toMapResult.put("storePaymentMethod", storePaymentMethod);
      toMapResult.put("channel", channel);
      return toMapResult;
    }

    @NonNull
    static PaymentRequest fromMap(@NonNull Map<String, Object> map) {
      PaymentRequest pigeonResult = new PaymentRequest();
      Object amount = map.get("amount");
      // Requires the amount entry. Its value goes straight into Amount.fromMap, whose first get
      // throws NullPointerException when the value is null.
      pigeonResult.setAmount(Amount.fromMap((Map<String, Object>) amount));
      Object paymentMethodJson = map.get("paymentMethodJson");
      pigeonResult.setPaymentMethodJson((String) paymentMethodJson);
      Object returnUrl = map.get("returnUrl");
      pigeonResult.setReturnUrl((String) returnUrl);
      Object storePaymentMethod = map.get("storePaymentMethod");
      pigeonResult.setStorePaymentMethod((Boolean) storePaymentMethod);
      Object channel = map.get("channel");
      pigeonResult.setChannel((String) channel);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class PaymentResult {
    /**
     * Kept as a nullable Boolean; fromMap leaves it null when the "success" key is absent.
     */
    private Boolean success;

    public Boolean getSuccess() {
      return success;
    }

    public void setSuccess(Boolean setterArg) {
      this.success = setterArg;
    }

    private String json;

    public String getJson() {
      return json;
    }

    public void setJson(String setterArg) {
      this.json = setterArg;
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("success", success);
      toMapResult.put("json", json);
      return toMapResult;
    }

    @NonNull
    static PaymentResult fromMap(@NonNull Map<String, Object> map) {
      PaymentResult pigeonResult = new PaymentResult();
      Object success = map.get("success");
      pigeonResult.setSuccess((Boolean) success);
      Object json = map.get("json");
      pigeonResult.setJson((String) json);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static class RecurringDetail {
    private String recurringDetailReference;

    public void setRecurringDetailReference(String setterArg) {
      this.recurringDetailReference = setterArg;
    }

    @NonNull
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("recurringDetailReference", recurringDetailReference);
      return toMapResult;
    }

    @NonNull
    static RecurringDetail fromMap(@NonNull Map<String, Object> map) {
      RecurringDetail pigeonResult = new RecurringDetail();
      Object recurringDetailReference = map.get("recurringDetailReference");
      pigeonResult.setRecurringDetailReference((String) recurringDetailReference);
      return pigeonResult;
    }
  }

  /**
   * An interface for converting reply signals from native code into reply
   * calls to Flutter.
   */
  public interface ResultCallback<T> {
    /**
     * In setUp, each call to onSuccess or onError puts its entry in the reply map and sends one
     * reply.
     */
    void onSuccess(T result);
    void onError(@NonNull Throwable error);
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface DropInHostApi {

    /**
     * setUp builds both channels with this codec, so both ends of open and close rely on its tags.
     */
    static @NonNull mc.h_2<Object> getCodec() {
      return DropInCodec.INSTANCE;
    }

    /**
     * The outcome comes back through result rather than a return value, so the reply can be sent
     * after open has returned.
     */
    void open(
        @NonNull DropInConfig paramsArg, @NonNull ResultCallback<PaymentStatus> result);

    void close(@NonNull ResultCallback<Void> result);

    /**
     * Sets up an instance of `DropInHostApi` to handle messages through the `binaryMessenger`.
     */
    static void setUp(@NonNull mc.b_2 binaryMessenger, @Nullable DropInHostApi api) {
      {
        // Each block builds a channel from the messenger, a fixed name and DropInCodec. The two
        // blocks differ only in the name and the handler.
        mc.a_2<Object> channel =
            new mc.a_2<>(
                binaryMessenger,
                "dev.flutter.pigeon.AdyenDropInController.open",
                getCodec());
        // With a null api, e receives null in place of a handler.
        if (api != null) {
          channel.e(
              (message, reply) -> {
                // A new map is made for each incoming message and captured by the callback, so a
                // reply sent later still fills the map for this message. It ends up holding either
                // a result key or an error key.
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Arguments arrive as a list, and open takes only index 0. A message that is not
                  // an ArrayList, an empty list, or a first element that is not a DropInConfig
                  // throws a RuntimeException. The catch below turns that exception into an error
                  // reply.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  DropInConfig paramsArg = (DropInConfig) args.get(0);
                  // A null argument is turned into an exception so it takes the same error path as
                  // a bad cast.
                  if (paramsArg == null) {
                    throw new NullPointerException("paramsArg unexpectedly null.");
                  }
                  ResultCallback<PaymentStatus> resultCallback =
                      new ResultCallback<PaymentStatus>() {
                        @Override
                        public void onSuccess(PaymentStatus result) {
                          // The PaymentStatus is put as an object; DropInCodec gives it tag 129.
                          wrapped.put("result", result);
                          reply.a(wrapped);
                        }

                        @Override
                        public void onError(Throwable error) {
                          wrapped.put("error", AdyenMessages.toErrorMap(error));
                          reply.a(wrapped);
                        }
                      };

                  // The handler returns without waiting. open may call resultCallback at once or
                  // at any later time.
                  api.open(paramsArg, resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", AdyenMessages.toErrorMap(exception));
                  reply.a(wrapped);
                }
              });
        } else {
          channel.e(null);
        }
      }
      {
        mc.a_2<Object> channel =
            new mc.a_2<>(
                binaryMessenger,
                "dev.flutter.pigeon.AdyenDropInController.close",
                getCodec());
        if (api != null) {
          channel.e(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  ResultCallback<Void> resultCallback =
                      new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                          // "result" is put with a null value, so a successful close still replies
                          // with a map holding a result key, not an empty map.
                          wrapped.put("result", null);
                          reply.a(wrapped);
                        }

                        @Override
                        public void onError(Throwable error) {
                          wrapped.put("error", AdyenMessages.toErrorMap(error));
                          reply.a(wrapped);
                        }
                      };

                  // As with open, close finishes by calling the callback, not by returning a
                  // value.
                  api.close(resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", AdyenMessages.toErrorMap(exception));
                  reply.a(wrapped);
                }
              });
        } else {
          channel.e(null);
        }
      }
    }
  }

  /** Generated API for sending messages to Flutter. */
  public static class PaymentApi {
    /**
     * Set once by the constructor; each post method builds a new channel from it on every call.
     */
    private final mc.b_2 messenger;

    public PaymentApi(mc.b_2 argBinaryMessenger) {
      this.messenger = argBinaryMessenger;
    }

    /**
     * Public interface for sending reply.
     */
    public interface PaymentCallback<T> {
      /** Accepts the reply of the callback. */
      void accept(T reply);
    }

    /**
     * Both post methods build their channels with this codec.
     */
    static @NonNull mc.h_2<Object> getCodec() {
      return PaymentCodec.INSTANCE;
    }

    /**
     * The request travels as the only element of a one-item list. The reply is cast straight to
     * PaymentResult, so callback receives null for a null reply, and any other type throws
     * ClassCastException. PaymentCodec's tag 128 is what lets a PaymentResult be decoded as an
     * object.
     */
    public void postPayment(@NonNull PaymentRequest paymentArg, @NonNull PaymentCallback<PaymentResult> callback) {
      final String channelName = "dev.flutter.pigeon.PigeonAdyenDropInDelegate.postPayment";
      final mc.a_2<Object> channel = new mc.a_2<>(messenger, channelName, getCodec());
      channel.d(
          new ArrayList<Object>(Arrays.asList(paymentArg)),
          channelReply -> callback.accept((PaymentResult) channelReply));
    }

    /**
     * Same flow as postPayment, but the single argument is a plain String, which needs no tag of
     * its own in PaymentCodec.
     */
    public void postPaymentDetails(@NonNull String detailsRequestArg, @NonNull PaymentCallback<PaymentResult> callback) {
      final String channelName = "dev.flutter.pigeon.PigeonAdyenDropInDelegate.postPaymentDetails";
      final mc.a_2<Object> channel = new mc.a_2<>(messenger, channelName, getCodec());
      channel.d(
          new ArrayList<Object>(Arrays.asList(detailsRequestArg)),
          channelReply -> callback.accept((PaymentResult) channelReply));
    }
  }
}
