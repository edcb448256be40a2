package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Play Billing service: there is no Play Store to reach here, so this client
 * answers the app's billing calls itself. It connects at once; it lists the products asked for in
 * a query with a price taken from a fixed table keyed by plan type (weekly, monthly, yearly
 * subscription, one-time purchase); every purchase flow answers USER_CANCELED, so nothing is ever
 * paid; it holds no purchases. Only a test's own call to {@link #reportPurchaseForTest} makes it
 * report (and then hold) a purchase.
 * The asked-for products are read through the query parameters' package-level accessors, which
 * is why this class lives in the billing package.
 */
public class c_2 extends BillingClient {
   private final PurchasesUpdatedListener listener;
   private int state = ConnectionState.DISCONNECTED;
   private final List<Purchase> purchases = new ArrayList<>();
   private final List<String> purchaseTypes = new ArrayList<>();

   public c_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
      // The pending-purchase flag and context are ignored, since no store is reached.
      this.listener = listener;
   }

   private static BillingResult result(int responseCode, String debugMessage) {
      return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
   }

   private static BillingResult ok() {
      return result(BillingClient.BillingResponseCode.OK, "");
   }

   private static BillingResult disconnected() {
      return result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
   }

   private static BillingResult notSupported() {
      return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not supported by the stand-in billing service.");
   }

   /** Test hook: makes the stand-in report (and hold) a purchase of the given product type. */
   public static void reportPurchaseForTest(c_2 client, String productType, Purchase purchase) {
      client.purchases.add(purchase);
      client.purchaseTypes.add(productType);
      List<Purchase> reported = new ArrayList<>();
      reported.add(purchase);
      client.listener.onPurchasesUpdated(ok(), reported);
   }

   @Override
   public void startConnection(BillingClientStateListener stateListener) {
      if (state == ConnectionState.CLOSED) {
         stateListener.onBillingSetupFinished(disconnected());
         return;
      }
      state = ConnectionState.CONNECTED;
      stateListener.onBillingSetupFinished(ok());
   }

   @Override
   public void endConnection() {
      state = ConnectionState.CLOSED;
   }

   @Override
   public boolean isReady() {
      return state == ConnectionState.CONNECTED;
   }

   @Override
   public int getConnectionState() {
      return state;
   }

   @Override
   public BillingResult isFeatureSupported(String feature) {
      if (!isReady()) {
         return disconnected();
      }
      // Only these two features answer OK, though Play Billing supports others too.
      if (FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.PRODUCT_DETAILS.equals(feature)) {
         return ok();
      }
      return notSupported();
   }

   /** Plan type from the product id: its billing period, or null for a one-time purchase. */
   private static String billingPeriod(String productId, String productType) {
      // The period is guessed from the id, where Play gives the configured one: subs "pro_annual"
      // gives P1Y.
      String id = productId.toLowerCase(Locale.ROOT);
      if (!BillingClient.ProductType.SUBS.equals(productType)) {
         return null;
      } else if (id.contains("week")) {
         return "P1W";
      } else if (id.contains("year") || id.contains("annual")) {
         return "P1Y";
      }
      return "P1M";
   }

   /** Fixed price table in US cents, keyed by plan type. */
   private static int priceCents(String billingPeriod) {
      if (billingPeriod == null) {
         return 4999;
      }
      switch (billingPeriod) {
         case "P1W":
            return 299;
         case "P1Y":
            return 2999;
         default:
            return 699;
      }
   }

   private static String formattedPrice(int cents) {
      return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
   }

   private static JSONObject price(int cents) throws JSONException {
      JSONObject price = new JSONObject();
      price.put("formattedPrice", formattedPrice(cents));
      // Micros are cents times 10,000, so 299 cents gives 2,990,000.
      price.put("priceAmountMicros", cents * 10_000L);
      price.put("priceCurrencyCode", "USD");
      return price;
   }

   @Override
   public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
      if (!isReady()) {
         responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>());
         return;
      }
      List<ProductDetails> details = new ArrayList<>();
      try {
         // Every asked-for id is listed, even one Play Billing would not know.
         for (Object item : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
            String productId = product.zza();
            String productType = product.zzb();
            String period = billingPeriod(productId, productType);
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("type", productType);
            json.put("title", productId);
            json.put("name", productId);
            json.put("description", "");
            JSONObject price = price(priceCents(period));
            if (period == null) {
               price.put("offerIdToken", "stand-in-" + productId);
               json.put("oneTimePurchaseOfferDetails", price);
            } else {
               price.put("billingPeriod", period);
               price.put("billingCycleCount", 0);
               price.put("recurrenceMode", ProductDetails.RecurrenceMode.INFINITE_RECURRING);
               JSONObject offer = new JSONObject();
               offer.put("basePlanId", productId);
               offer.put("offerIdToken", "stand-in-" + productId);
               offer.put("offerTags", new JSONArray());
               offer.put("pricingPhases", new JSONArray().put(price));
               json.put("subscriptionOfferDetails", new JSONArray().put(offer));
            }
            details.add(new ProductDetails(json.toString()));
         }
      } catch (JSONException e) {
         responseListener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.ERROR, e.getMessage()), new ArrayList<>());
         return;
      }
      responseListener.onProductDetailsResponse(ok(), details);
   }

   @Override
   public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
      if (!isReady()) {
         responseListener.onSkuDetailsResponse(disconnected(), null);
         return;
      }
      List<SkuDetails> details = new ArrayList<>();
      try {
         for (String sku : params.getSkusList()) {
            String period = billingPeriod(sku, params.getSkuType());
            int cents = priceCents(period);
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", params.getSkuType());
            json.put("title", sku);
            json.put("description", "");
            json.put("price", formattedPrice(cents));
            json.put("price_amount_micros", cents * 10_000L);
            json.put("price_currency_code", "USD");
            if (period != null) {
               json.put("subscriptionPeriod", period);
            }
            details.add(new SkuDetails(json.toString()));
         }
      } catch (JSONException e) {
         responseListener.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.ERROR, e.getMessage()), null);
         return;
      }
      responseListener.onSkuDetailsResponse(ok(), details);
   }

   @Override
   public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
      if (!isReady()) {
         responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
         return;
      }
      List<Purchase> held = new ArrayList<>();
      // Only purchases given to reportPurchaseForTest are held, so this is empty until then.
      for (int i = 0; i < purchases.size(); i++) {
         if (purchaseTypes.get(i).equals(productType)) {
            held.add(purchases.get(i));
         }
      }
      responseListener.onQueryPurchasesResponse(ok(), held);
   }

   @Override
   public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
      queryPurchasesAsync(params.zza(), responseListener);
   }

   /** Every purchase flow is answered as cancelled by the user; nothing is bought. */
   @Override
   public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
      BillingResult billingResult = isReady()
            ? result(BillingClient.BillingResponseCode.USER_CANCELED, "Purchase cancelled (stand-in billing service).")
            : disconnected();
      listener.onPurchasesUpdated(billingResult, null);
      return billingResult;
   }

   @Override
   public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
      if (!isReady()) {
         responseListener.onAcknowledgePurchaseResponse(disconnected());
         return;
      }
      for (int i = 0; i < purchases.size(); i++) {
         Purchase purchase = purchases.get(i);
         if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
            // The held purchase reads as acknowledged from now on, as the store's does.
            try {
               JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
               purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
            } catch (JSONException e) {
               responseListener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ERROR, e.getMessage()));
               return;
            }
            responseListener.onAcknowledgePurchaseResponse(ok());
            return;
         }
      }
      responseListener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."));
   }

   @Override
   public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
      // Refused even when connected, where Play Billing would consume the purchase.
      responseListener.onConsumeResponse(notSupported(), params.getPurchaseToken());
   }

   @Override
   public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
      // There is no history here, while Play Billing reports past purchases.
      responseListener.onPurchaseHistoryResponse(notSupported(), null);
   }

   @Override
   public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
      responseListener.onPurchaseHistoryResponse(notSupported(), null);
   }

   @Override
   public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener responseListener) {
      // The listener is never called, while Play Billing reports through it.
      return notSupported();
   }

   @Override
   public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity,
         AlternativeBillingOnlyInformationDialogListener dialogListener) {
      return notSupported();
   }

   @Override
   public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener dialogListener) {
      return notSupported();
   }

   @Override
   public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener detailsListener) {
      detailsListener.onAlternativeBillingOnlyTokenResponse(notSupported(), null);
   }

   @Override
   public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener detailsListener) {
      detailsListener.onExternalOfferReportingDetailsResponse(notSupported(), null);
   }

   @Override
   public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener configListener) {
      configListener.onBillingConfigResponse(notSupported(), null);
   }

   @Override
   public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener availabilityListener) {
      availabilityListener.onAlternativeBillingOnlyAvailabilityResponse(notSupported());
   }

   @Override
   public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener availabilityListener) {
      availabilityListener.onExternalOfferAvailabilityResponse(notSupported());
   }
}
