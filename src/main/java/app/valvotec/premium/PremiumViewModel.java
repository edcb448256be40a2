package app.valvotec.premium;

import analytics.Analytics;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import application.AppContext;

import billing.BillingPlan;

import bundles.BundleUtils;

import channels.Channel;

import collections.CollectionUtils;
import collections.EmptyList;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzz;

import coroutines.Dispatchers;
import coroutines.LifecycleScopeKt;

import flow.FlowKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jvm.Intrinsics;

import logging.LogTree;
import logging.Logs;

import org.json.JSONObject;

import ixvelio.app.valvotec.ValvoTecApplication;
import ixvelio.app.valvotec.error.PurchaseFailedException;
import ixvelio.app.valvotec.repository.SubscriptionRepository;

import state.StateFlow;

import strings.MessageFormatter;

import subscription.ReconnectJob;

import text.Logger;

import time.Period;
import time.PeriodParser;

import tuples.Pair;

import usecase.ImageUseCase;

import util.CoroutineBuilders;

import app.valvotec.subscription.BaseViewModel;

/**
 * Holds the premium screen's plan list, purchase results, one-shot events and loading flag, and
 * turns a confirmed purchase into stored subscription details and an expiry time.
 */
public final class PremiumViewModel extends BaseViewModel {
   public final StateFlow uiState = FlowKt.mutableStateFlow(EmptyList.INSTANCE);
   public final androidx.lifecycle.MutableLiveData resultLiveData = new androidx.lifecycle.MutableLiveData();
   public final Channel eventChannel = Intrinsics.createChannel(0, null, 7);
   public final StateFlow loadingState = FlowKt.mutableStateFlow(LoadingState.HideLoading);

   /**
    * Two jobs start as soon as the model is built: image work on the background dispatcher and a
    * purchase observer on the default dispatcher of the view model's scope.
    */
   public PremiumViewModel(SubscriptionRepository subscriptionRepository, ImageUseCase onImageUseCase) {
      super(subscriptionRepository);
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), Dispatchers.background, 0, new ImageUseCaseJob(onImageUseCase, null), 2);
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new PurchaseObserverJob(subscriptionRepository, this, null), 3);
   }

   /**
    * Starts a purchase for one plan and reports a failure to logs and analytics whenever the
    * billing result code is not zero. Returns quietly, with no failure event, when the plan has
    * neither product details nor SKU details.
    */
   public final void launchBillingFlow(FragmentActivity activity, BillingPlan billingPlan) {
      Intrinsics.checkNotNullParameter(billingPlan, "billingPlan");
      Pair[] eventParams = new Pair[1];
      String productId = billingPlan.getProductId();
      Bundle bundle = new Bundle();
      eventParams[0] = new Pair("product_id", productId);
      bundle.putAll(BundleUtils.bundleOf(eventParams));
      // The attempt is logged before any checks, so analytics counts attempts that later fail or
      // never reach the store.
      Analytics.getInstance().a.zzy("PREMIUM_PLAN_PURCHASING", bundle);
      com.android.billingclient.api.q_2 details = billingPlan.productDetails;
      com.android.billingclient.api.i_2 flowParams;
      // Product details take precedence; the older SKU details path is used only when no product
      // details are set.
      if (details != null) {
         com.android.billingclient.api.f_2 flowParamsBuilder = new com.android.billingclient.api.f_2(0);
         androidx.appcompat.widget.y_2 detailsParamsBuilder = new androidx.appcompat.widget.y_2();
         detailsParamsBuilder.b = details;
         if (details.a() != null) {
            details.a().getClass();
            detailsParamsBuilder.c = (String) details.a().d;
         }
         com.android.billingclient.api.p_2 planValue = (com.android.billingclient.api.p_2) billingPlan.selectedOffer.getValue();
         String offerToken;
         if (planValue != null) {
            offerToken = planValue.a;
         } else {
            offerToken = null;
         }
         // The selected offer overrides the token taken from the details. A missing offer becomes
         // an empty string, so the required-value check that follows gets a value rather than
         // null.
         detailsParamsBuilder.c = offerToken == null ? "" : offerToken;
         zzm.zzc((com.android.billingclient.api.q_2) detailsParamsBuilder.b,
               "ProductDetails is required for constructing ProductDetailsParams.");
         zzm.zzc((String) detailsParamsBuilder.c, "offerToken is required for constructing ProductDetailsParams.");
         List detailsParamsList = LifecycleScopeKt.listOf(new com.android.billingclient.api.g_2(detailsParamsBuilder));
         flowParamsBuilder.d = new ArrayList<>(detailsParamsList);
         flowParams = flowParamsBuilder.b();
      } else {
         SkuDetails skuDetails = billingPlan.skuDetails;
         if (skuDetails == null) {
            return;
         }
         com.android.billingclient.api.f_2 flowParamsBuilder = new com.android.billingclient.api.f_2(0);
         ArrayList skuDetailsList = new ArrayList<>();
         skuDetailsList.add(skuDetails);
         flowParamsBuilder.e = skuDetailsList;
         flowParams = flowParamsBuilder.b();
      }
      SubscriptionRepository repository = subscriptionRepository;
      repository.getClass();
      com.android.billingclient.api.j_2 billingResult;
      // When the client is not ready, a reconnect is launched in the repository scope and a -1
      // result is built. The current attempt still counts as failed; the caller has to try again
      // after the reconnect.
      if (!repository.isReady()) {
         Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
         LogTree tree = Logs.tree;
         tree.tag("LogService");
         tree.error(notReady, "launchBillingFlow");
         ReconnectJob reconnect = new ReconnectJob(repository, null);
         CoroutineBuilders.launch(repository.scope, null, 0, reconnect, 3);
         com.android.billingclient.api.h_2 resultBuilder = com.android.billingclient.api.j_2.a();
         resultBuilder.b = -1;
         resultBuilder.c = "BillingClient is not ready";
         billingResult = resultBuilder.a();
      } else {
         com.android.billingclient.api.c_2 client = repository.billingClient;
         Intrinsics.checkNotNull(client);
         // Validates the flow parameters, requests the buy intent and starts the proxy billing activity
         launchFlow: {
            if (!client.W()) {
               billingResult = com.android.billingclient.api.g0_2.l;
               client.Y(billingResult);
            } else {
               ArrayList skuDetailsList = new ArrayList<>();
               skuDetailsList.addAll(flowParams.f);
               List productParamsList = flowParams.e;
               SkuDetails firstSku = (SkuDetails) zzz.zza(skuDetailsList, null);
               com.android.billingclient.api.g_2 firstProduct = (com.android.billingclient.api.g_2) zzz.zza(productParamsList, null);
               String productType;
               String sku;
               // The first SKU decides the product id and type. Without SKUs, the first product
               // details are used, which assumes the product list is then non-empty.
               if (firstSku != null) {
                  sku = firstSku.a();
                  productType = firstSku.b();
               } else {
                  com.android.billingclient.api.q_2 firstDetails = firstProduct.a;
                  sku = firstDetails.c;
                  productType = firstDetails.d;
               }
               if (productType.equals("subs") && !client.p) {
                  zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                  billingResult = com.android.billingclient.api.g0_2.n;
                  client.Y(billingResult);
               } else if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0 && !client.r) {
                  zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                  billingResult = com.android.billingclient.api.g0_2.h;
                  client.Y(billingResult);
               } else if (skuDetailsList.size() > 1 && !client.w) {
                  zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                  billingResult = com.android.billingclient.api.g0_2.o;
                  client.Y(billingResult);
               } else if (!productParamsList.isEmpty() && !client.x) {
                  zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                  billingResult = com.android.billingclient.api.g0_2.q;
                  client.Y(billingResult);
               } else {
                  boolean extraParamsSupported = client.r;
                  Handler handler = client.k;
                  Future future;
                  if (extraParamsSupported) {
                     // Only clients with extra-params support get this bundle; other clients fall
                     // back to a plain request carrying just the SKU and type.
                     Bundle extras = zzb.zzf(flowParams, client.s, client.y, client.z, client.j);
                     int hasPackageName;
                     if (!skuDetailsList.isEmpty()) {
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        ArrayList<String> serializedDocIds = new ArrayList<>();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        int hasOfferType = 0;
                        boolean hasSerializedDocId = false;
                        // Offer lists are built in step with the SKU list, one entry per SKU even
                        // when that entry is empty, so indexes line up. Each list is sent only if
                        // at least one entry carries a value.
                        for (SkuDetails skuItem : (ArrayList<SkuDetails>) skuDetailsList) {
                           boolean empty = skuItem.b.optString("skuDetailsToken").isEmpty();
                           JSONObject skuJson = skuItem.b;
                           if (!empty) {
                              skuDetailsTokens.add(skuJson.optString("skuDetailsToken"));
                           }
                           String offerIdToken = skuJson.optString("offerIdToken");
                           // Two spellings of the offer token key are accepted; the camel-case key
                           // wins when both are present.
                           if (offerIdToken.isEmpty()) {
                              offerIdToken = skuJson.optString("offer_id_token");
                           }
                           String offerId = skuJson.optString("offer_id");
                           int offerType = skuJson.optInt("offer_type");
                           String serializedDocId = skuJson.optString("serializedDocid");
                           offerIdTokens.add(offerIdToken);
                           hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                           offerIds.add(offerId);
                           hasOfferId |= !TextUtils.isEmpty(offerId);
                           offerTypes.add(Integer.valueOf(offerType));
                           hasOfferType |= offerType != 0 ? 1 : 0;
                           hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                           serializedDocIds.add(serializedDocId);
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                           extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        if (hasOfferIdToken) {
                           extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                        if (hasOfferId) {
                           extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }
                        if (hasOfferType != 0) {
                           extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }
                        if (hasSerializedDocId) {
                           extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                        }
                        int size = skuDetailsList.size();
                        hasPackageName = 1;
                        // The first SKU goes as the main item, so only SKUs after index 0 are
                        // listed as additional items.
                        if (size > 1) {
                           ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                           ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                           for (int index = 1; index < skuDetailsList.size(); index++) {
                              additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).a());
                              additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).b());
                           }
                           extras.putStringArrayList("additionalSkus", additionalSkus);
                           extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                     } else {
                        hasPackageName = 1;
                        // On this path the product list is not empty, so a size minus one capacity
                        // is zero or more.
                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerTokens = new ArrayList<>();
                        for (int index = 0; index < productParamsList.size(); index++) {
                           com.android.billingclient.api.g_2 productParams = (com.android.billingclient.api.g_2) productParamsList.get(index);
                           com.android.billingclient.api.q_2 productItem = productParams.a;
                           if (!productItem.g.isEmpty()) {
                              skuDetailsTokens.add(productItem.g);
                           }
                           offerTokens.add(productParams.b);
                           if (index > 0) {
                              additionalSkus.add(((com.android.billingclient.api.g_2) productParamsList.get(index)).a.c);
                              additionalSkuTypes.add(((com.android.billingclient.api.g_2) productParamsList.get(index)).a.d);
                           }
                        }
                        // The offer token list is always sent on the product details path, which
                        // makes the following support check apply to every such purchase.
                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                        if (!skuDetailsTokens.isEmpty()) {
                           extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        if (!additionalSkus.isEmpty()) {
                           extras.putStringArrayList("additionalSkus", additionalSkus);
                           extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                     }
                     // Offer tokens need a client that supports them; otherwise the attempt ends
                     // before any request is sent.
                     if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.u) {
                        billingResult = com.android.billingclient.api.g0_2.p;
                        client.Y(billingResult);
                        break launchFlow;
                     }
                     JSONObject skuJson;
                     // hasPackageName stays 1 only when the first item names a package. It matters
                     // for choosing API version 15 below.
                     if (firstSku != null && !TextUtils.isEmpty((skuJson = firstSku.b).optString("packageName"))) {
                        extras.putString("skuPackageName", skuJson.optString("packageName"));
                     } else if (firstProduct != null) {
                        com.android.billingclient.api.q_2 firstDetails = firstProduct.a;
                        if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                           extras.putString("skuPackageName", firstDetails.b.optString("packageName"));
                        } else {
                           hasPackageName = 0;
                        }
                     } else {
                        hasPackageName = 0;
                     }
                     if (!TextUtils.isEmpty(null)) {
                        extras.putString("accountName", null);
                     }
                     // A proxy package named in the launching activity's intent is passed on
                     // together with its installed version name, or a marker text when that
                     // package is not installed.
                     Intent intent = activity.getIntent();
                     if (intent == null) {
                        zzb.zzo("BillingClient", "Activity's intent is null.");
                     } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                        extras.putString("proxyPackage", proxyPackage);
                        try {
                           extras.putString("proxyPackageVersion",
                                 client.m.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                           extras.putString("proxyPackageVersion", "package not found");
                        }
                     }
                     // The newest API the client supports is chosen: 17 for product details, 15
                     // when a package name is known, 9 with subscription extras, otherwise 6.
                     int apiVersion = client.x && !productParamsList.isEmpty() ? 17 : client.v && hasPackageName != 0 ? 15 : client.s ? 9 : 6;
                     future = client.a0(new com.android.billingclient.api.c0_2(client, apiVersion, sku, productType, flowParams, extras), 5000L,
                           null, handler);
                  } else {
                     future = client.a0(new com.android.billingclient.api.d0_2(client, sku, productType, 0), 5000L, null, handler);
                  }
                  try {
                     // Both the task and this wait are bounded at 5000 ms. A timeout or
                     // cancellation gives a distinct result from other exceptions.
                     Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                     int responseCode = zzb.zzb(response, "BillingClient");
                     String debugMessage = zzb.zzk(response, "BillingClient");
                     if (responseCode != 0) {
                        zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        com.android.billingclient.api.h_2 resultBuilder = com.android.billingclient.api.j_2.a();
                        resultBuilder.b = responseCode;
                        resultBuilder.c = debugMessage;
                        billingResult = resultBuilder.a();
                        client.Y(billingResult);
                        break launchFlow;
                     }
                     // The buy intent is forwarded through the proxy activity; the purchase
                     // outcome arrives later, outside this method.
                     Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                     proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                     activity.startActivity(proxyIntent);
                  } catch (TimeoutException | CancellationException e) {
                     zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                     billingResult = com.android.billingclient.api.g0_2.m;
                     client.Y(billingResult);
                     break launchFlow;
                  } catch (Exception e) {
                     zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                     billingResult = com.android.billingclient.api.g0_2.l;
                     client.Y(billingResult);
                     break launchFlow;
                  }
                  billingResult = com.android.billingclient.api.g0_2.k;
               }
            }
         }
         Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
      }
      // Any non-zero code counts as failure, including the local -1 for a client that is not
      // ready.
      if (billingResult.a != 0) {
         PurchaseFailedException failure = new PurchaseFailedException(MessageFormatter.concat("Unable to purchase product ",
               billingPlan.getProductId(), ", error: ", billingResult.b));
         Logs.tree.report(failure);
         Pair[] failureParams = new Pair[2];
         String failedProductId = billingPlan.getProductId();
         int responseCode = billingResult.a;
         Bundle failureBundle = new Bundle();
         failureParams[0] = new Pair("product_id", failedProductId);
         String responseCodeText = String.valueOf(responseCode);
         failureParams[1] = new Pair("response_code", responseCodeText);
         failureBundle.putAll(BundleUtils.bundleOf(failureParams));
         Analytics.getInstance().a.zzy("PREMIUM_PLAN_PURCHASED_FAILED", failureBundle);
      }
   }

   public final void refresh() {
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new RefreshJob(this, null), 3);
   }

   /**
    * Stores the lifetime flag, the subscription type, the management link and the expiry time from
    * a purchase and plan pair. A null pair or null parts turn into false, empty strings or a
    * skipped expiry.
    */
   public final void onPurchaseResult(Pair result) {
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new PurchaseResultJob(result, null), 3);
      BillingPlan plan;
      Boolean isLifetime;
      if (result != null && (plan = (BillingPlan) result.second) != null) {
         isLifetime = plan.isLifetime();
      } else {
         isLifetime = null;
      }
      boolean lifetime = com.android.billingclient.api.b_2.E(isLifetime);
      CoroutineBuilders.putBoolean(CoroutineBuilders.defaultPreferences(), "IS_LIFETIME", lifetime);
      BillingPlan typePlan;
      String type;
      if (result != null && (typePlan = (BillingPlan) result.second) != null) {
         type = typePlan.getSubscriptionType();
      } else {
         type = null;
      }
      String empty = "";
      String subscriptionType = type == null ? "" : type;
      CoroutineBuilders.putString(CoroutineBuilders.defaultPreferences(), "SUBSCRIPTION_TYPE", subscriptionType);
      Purchase purchase;
      String packageName;
      if (result != null && (purchase = (Purchase) result.first) != null) {
         packageName = purchase.c.optString("packageName");
      } else {
         packageName = null;
      }
      if (packageName == null) {
         packageName = "";
      }
      Purchase skuPurchase;
      String firstSku;
      if (result != null && (skuPurchase = (Purchase) result.first) != null) {
         firstSku = (String) CollectionUtils.firstOrNull(skuPurchase.a());
      } else {
         firstSku = null;
      }
      String sku = firstSku != null ? firstSku : empty;
      subscriptionRepository.getClass();
      // Empty SKU or package values still give a link, only with empty query values.
      String managementUrl = Logger.format(new Object[]{sku, packageName}, 2,
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", "format(format, *args)");
      CoroutineBuilders.putString(CoroutineBuilders.defaultPreferences(), "SUBSCRIPTION_MANAGEMENT_URL", managementUrl);
      Purchase timePurchase;
      Long purchaseTime;
      if (result != null && (timePurchase = (Purchase) result.first) != null) {
         purchaseTime = timePurchase.c.optLong("purchaseTime");
      } else {
         purchaseTime = null;
      }
      BillingPlan periodPlan;
      String duration;
      if (result != null && (periodPlan = (BillingPlan) result.second) != null) {
         duration = periodPlan.getBillingPeriod();
      } else {
         duration = null;
      }
      // Expiry is computed only when both the purchase time and the billing period are known.
      if (purchaseTime != null && duration != null) {
         Date purchaseDate = new Date(purchaseTime.longValue());
         Period period;
         try {
            period = Period.parse(duration);
         } catch (Exception e) {
            String message = "Unable to parse duration ".concat(duration);
            Intrinsics.checkNotNullParameter(message, "message");
            LogTree tree = Logs.tree;
            tree.tag("LogService");
            tree.error(e, message);
            // Falls back to a seven-day period
            period = new Period(new int[]{0, 0, 0, 7, 0, 0, 0, 0}, PeriodParser.standard());
         }
         // Field 1 is year, 2 is month, 5 is day, 10 is hour and 12 is minute. Example: a purchase
         // on Jan 31 plus P1M gives the end of February, because Calendar clamps the day to the
         // month's length.
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(purchaseDate);
         calendar.add(1, period.getYears());
         calendar.add(2, period.getMonths());
         int daysIndex = PeriodParser.DAYS;
         PeriodParser periodType = period.type;
         calendar.add(5, periodType.getValue(period, daysIndex));
         calendar.add(10, periodType.getValue(period, PeriodParser.HOURS));
         calendar.add(12, periodType.getValue(period, PeriodParser.MINUTES));
         long expiredTime = calendar.getTimeInMillis();
         ValvoTecApplication application = ValvoTecApplication.instance;
         AppContext.get().getSharedPreferences("snap_edit", 0).edit().putLong("SUBSCRIPTION_EXPIRED_AT", expiredTime)
               .apply();
         // An expiry timer is started only for a future expiry; a past expiry is stored but no job
         // is launched.
         long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
         if (delay > 0L) {
            CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new ExpiryJob(delay, this, null), 3);
         }
      }
   }
}
