/*
 * Checks that the two message codecs carry the plug-in's message types through encoding and
 * decoding over the in-memory messenger. send registers an echo handler using the receiving codec,
 * then sends with the sending codec. The messenger is synchronous, so when send returns it has
 * filled in both the value the handler decoded and the echo the sender decoded. Each round-trip
 * test makes the same assertions on both. The last test encodes an amount as the Flutter side
 * would, with an Integer value, and expects a Long after decoding.
 */
package com.alvevo.adyen_dropin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvevo.adyen_dropin.AdyenMessages.*;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mc.InMemoryMessenger;
import mc.a_2;
import mc.h_2;
import mc.p_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdyenMessagesCodecTest {
  private final InMemoryMessenger messenger = new InMemoryMessenger();

  /** Sends the value with one codec, receives it with the other, and echoes it back. */
  private Object[] send(h_2<Object> sender, h_2<Object> receiver, Object value) {
    // received[0] is what the handler decoded and received[1] is what came back to the sender; a
    // slot stays null if its callback never runs.
    Object[] received = new Object[2];
    // A channel name holds one handler, so this replaces any echo handler set by an earlier call.
    new a_2<>(messenger, "echo", receiver)
        .e(
            (message, reply) -> {
              received[0] = message;
              reply.a(message);
            });
    new a_2<>(messenger, "echo", sender).d(value, reply -> received[1] = reply);
    return received;
  }

  @Test
  public void dropInCodecCarriesItsTypes() {
    SummaryItem item = new SummaryItem();
    item.setLabel("Total");
    item.setAmount(1250L);
    ApplePayConfig applePay = new ApplePayConfig();
    applePay.setMerchantId("merchant.test");
    applePay.setSummaryItems(Arrays.asList(item));
    DropInConfig config = new DropInConfig();
    config.setPaymentMethods("{\"paymentMethods\":[]}");
    config.setClientKey("test_key");
    config.setAmount(1250L);
    config.setCurrencyCode("EUR");
    config.setCountryCode("NL");
    config.setLocale("nl_NL");
    config.setEnvironment(Environment.liveEurope);
    config.setTitle("Shop");
    config.setApplePay(applePay);
    config.setShowStorePaymentField(true);
    config.setEnableLogging(false);
    config.setIOSReturnUrl("shop://return");
    PaymentStatus status = new PaymentStatus.Builder().setStatus("Refused").setErrorMessage("CVC").build();

    h_2<Object> codec = DropInHostApi.getCodec();
    // The same list also carries a PaymentStatus, so this codec is shown to decode that type as
    // well.
    for (Object received : send(codec, codec, Arrays.asList(config, status))) {
      List<?> values = (List<?>) received;
      DropInConfig back = (DropInConfig) values.get(0);
      assertEquals(Environment.liveEurope, back.getEnvironment());
      Map<String, Object> map = back.toMap();
      // applePay is removed from both maps and checked field by field below; every other config
      // field must match exactly.
      Map<String, Object> applePayMap = (Map<String, Object>) map.remove("applePay");
      Map<String, Object> expected = config.toMap();
      expected.remove("applePay");
      assertEquals(expected, map);
      assertEquals("merchant.test", applePayMap.get("merchantId"));
      // Summary items come back as SummaryItem objects inside the applePay map.
      SummaryItem backItem = (SummaryItem) ((List<?>) applePayMap.get("summaryItems")).get(0);
      assertEquals(item.toMap(), backItem.toMap());
      assertEquals(status.toMap(), ((PaymentStatus) values.get(1)).toMap());
    }
  }

  @Test
  public void paymentCodecCarriesItsTypes() {
    Amount amount = new Amount.Builder().setCurrency("EUR").setValue(1250L).build();
    PaymentRequest request =
        new PaymentRequest.Builder()
            .setAmount(amount)
            .setPaymentMethodJson("{\"type\":\"scheme\"}")
            .setReturnUrl("app://return")
            .setStorePaymentMethod(true)
            .setChannel("Android")
            .build();
    PaymentResult result = new PaymentResult();
    result.setSuccess(true);
    result.setJson("{\"resultCode\":\"Authorised\"}");
    RecurringDetail detail = new RecurringDetail();
    detail.setRecurringDetailReference("8415");

    h_2<Object> codec = PaymentApi.getCodec();
    // The Amount travels both inside the request and on its own.
    for (Object received : send(codec, codec, Arrays.asList(request, result, detail, amount))) {
      List<?> values = (List<?>) received;
      assertEquals(request.toMap(), ((PaymentRequest) values.get(0)).toMap());
      assertEquals(result.toMap(), ((PaymentResult) values.get(1)).toMap());
      assertEquals(detail.toMap(), ((RecurringDetail) values.get(2)).toMap());
      assertEquals(amount.toMap(), ((Amount) values.get(3)).toMap());
    }
  }

  @Test
  public void amountSentAsIntegerComesBackAsLong() {
    // Flutter's side writes a small number as an Integer.
    p_2 flutterSide =
        new p_2() {
          @Override
          protected void p(ByteArrayOutputStream stream, Object value) {
            // Maps with a currency key get byte 131, above the base tags, written ahead of the
            // map. The receiving PaymentApi codec then decodes what follows through its own types.
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("currency")) {
              stream.write(131);
            }
            // The map then goes out as usual, with 1250 written under the INT tag in four bytes.
            super.p(stream, value);
          }
        };
    Map<String, Object> amount = new HashMap<>();
    amount.put("currency", "EUR");
    amount.put("value", 1250);

    Object[] received = new Object[1];
    // The handler never replies; only the decoded message is kept.
    new a_2<>(messenger, "amount", PaymentApi.getCodec()).e((message, reply) -> received[0] = message);
    new a_2<>(messenger, "amount", flutterSide).d(amount, reply -> {});
    // PaymentApi's codec must decode the prefixed map as an Amount whose value, sent as an
    // Integer, comes back as a Long.
    Object value = ((Amount) received[0]).toMap().get("value");
    assertTrue(value instanceof Long);
    assertEquals(1250L, value);
  }
}
