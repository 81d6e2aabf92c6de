// Stand-in for the payment provider's Drop-in (its Android screens and its servers), which can't be
// had here and isn't rebuilt. No screen, no network: started, it submits what a shopper would, the
// first payment method offered; it completes an action by answering with its details.
package dropin;

import org.json.JSONException;
import org.json.JSONObject;

public class DropIn {
  /** The app's side: gets what the shopper submits and the details of a completed action. */
  public interface Service {
    void onSubmit(JSONObject paymentMethod, boolean storePaymentMethod);

    void onAdditionalDetails(JSONObject details);
  }

  public static class Configuration {
    final String clientKey;
    final String environment;
    final String locale;
    final String countryCode;
    final Long amount;
    final String currencyCode;
    final boolean showStorePaymentField;

    public Configuration(
        String clientKey,
        String environment,
        String locale,
        String countryCode,
        Long amount,
        String currencyCode,
        boolean showStorePaymentField) {
      this.clientKey = clientKey;
      this.environment = environment;
      this.locale = locale;
      this.countryCode = countryCode;
      this.amount = amount;
      this.currencyCode = currencyCode;
      this.showStorePaymentField = showStorePaymentField;
    }
  }

  private final Configuration configuration;
  private final Service service;

  public DropIn(Configuration configuration, Service service) {
    this.configuration = configuration;
    this.service = service;
  }

  /** Shows the payment methods response; the shopper submits its first payment method. */
  public void start(JSONObject paymentMethodsResponse) throws JSONException {
    JSONObject first = paymentMethodsResponse.getJSONArray("paymentMethods").getJSONObject(0);
    service.onSubmit(first, configuration.showStorePaymentField);
  }

  public String getReturnUrl() {
    return "dropin://return";
  }

  /** Completes the action and hands on its details, the action's paymentData among them. */
  public void handleAction(JSONObject action) throws JSONException {
    JSONObject details = new JSONObject().put("completed", action.getString("type"));
    service.onAdditionalDetails(
        new JSONObject().put("details", details).put("paymentData", action.opt("paymentData")));
  }

  /** Dismisses the Drop-in; with no screen, there is nothing to dismiss. */
  public void close() {}
}
