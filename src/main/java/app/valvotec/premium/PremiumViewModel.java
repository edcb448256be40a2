/*
 * Drives the premium purchase screen: it starts a country lookup and a purchase observer on
 * construction, launches a Play Billing purchase for a chosen plan, and turns a finished purchase
 * into saved preferences. A purchase is built from ProductDetails when the plan has them and from
 * SkuDetails otherwise, and it goes to the repository's billing client only while that client is
 * connected. onPurchaseResult saves the lifetime flag, the plan type, a store management URL and a
 * computed expiry time, then schedules a job for the moment of expiry. updateSubscriptionUiState
 * reads the saved values back and publishes them to resultLiveData.
 */
package app.valvotec.premium;

import analytics.Analytics;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;


import billing.BillingPlan;

import bundles.BundleUtils;

import kotlinx.coroutines.channels.Channel;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import coroutines.Dispatchers;
import coroutines.StdlibCalls;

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

import app.valvotec.store.SubscriptionRefresh;

import text.Logger;

import time.Period;
import time.PeriodParser;

import tuples.Pair;

import network.ApiService;

import util.CoroutineBuilders;

import app.valvotec.subscription.BaseViewModel;

public final class PremiumViewModel extends BaseViewModel {
   public final StateFlow uiState = FlowKt.mutableStateFlow(EmptyList.INSTANCE);
   public final androidx.lifecycle.MutableLiveData resultLiveData = new androidx.lifecycle.MutableLiveData();
   public final Channel eventChannel = Intrinsics.createChannel(0, null, 7);
   /**
    * Starts as HideLoading until a job publishes another state.
    */
   public final StateFlow loadingState = FlowKt.mutableStateFlow(LoadingState.HideLoading);

   /**
    * Two jobs start as soon as the model is built: the IP-country lookup on the background dispatcher and a
    * purchase observer on the default dispatcher of the view model's scope.
    */
   public PremiumViewModel(SubscriptionRepository subscriptionRepository, ApiService onImageUseCase) {
      super(subscriptionRepository);
      // Both jobs run in the view-model scope, so clearing the model cancels them, and the country
      // lookup is kept off the main thread.
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), Dispatchers.background, 0, new StoreCountryCodeAction(onImageUseCase), 2);
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new ObserveSubscriptionAction(this), 3);
   }

   /**
    * Sends a purchasing analytics event, builds flow parameters from the plan, and asks the
    * billing client to open the purchase sheet. A plan with neither ProductDetails nor SkuDetails
    * returns quietly. Any result code other than OK is reported as a PurchaseFailedException and
    * sent as a failed-purchase event.
    */
   public final void launchBillingFlow(FragmentActivity activity, BillingPlan billingPlan) {
      Intrinsics.checkNotNullParameter(billingPlan, "billingPlan");
      Pair[] eventParams = new Pair[1];
      String productId = billingPlan.getProductId();
      Bundle bundle = new Bundle();
      eventParams[0] = new Pair("product_id", productId);
      bundle.putAll(BundleUtils.bundleOf(eventParams));
      Analytics.getInstance().a.zzy("PREMIUM_PLAN_PURCHASING", bundle);
      ProductDetails details = billingPlan.productDetails;
      BillingFlowParams flowParams;
      if (details != null) {
         BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
         BillingFlowParams.ProductDetailsParams.Builder detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
         // Also takes the one-time offer token from the details, when there is one.
         detailsParamsBuilder.setProductDetails(details);
         // The offer is read from selectedOffer at the moment of the call, so the offer selected
         // then is the one that gets bought.
         ProductDetails.SubscriptionOfferDetails planValue = (ProductDetails.SubscriptionOfferDetails) billingPlan.selectedOffer.getValue();
         String offerToken;
         if (planValue != null) {
            offerToken = planValue.getOfferToken();
         } else {
            offerToken = null;
         }
         // The selected offer overrides the token taken from the details. The billing library
         // rejects an empty token, so a missing offer keeps the token taken from the details; build()
         // requires a token for subscriptions.
         if (offerToken != null) {
            detailsParamsBuilder.setOfferToken(offerToken);
         }
         List detailsParamsList = StdlibCalls.listOf(detailsParamsBuilder.build());
         flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(detailsParamsList));
         flowParams = flowParamsBuilder.build();
      } else {
         SkuDetails skuDetails = billingPlan.skuDetails;
         // With neither details object there is nothing to buy, so the method stops here, even
         // though the purchasing event has already been sent.
         if (skuDetails == null) {
            return;
         }
         BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
         flowParamsBuilder.setSkuDetails(skuDetails);
         flowParams = flowParamsBuilder.build();
      }
      SubscriptionRepository repository = subscriptionRepository;
      repository.getClass();
      BillingResult billingResult;
      // When the client is disconnected, no sheet opens. SubscriptionRefresh is launched on the
      // repository's scope and a result with code -1 (SERVICE_DISCONNECTED) is built locally, so
      // the failure branch below reports this case as well.
      if (!repository.isConnected()) {
         Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
         LogTree tree = Logs.tree;
         tree.tag("LogService");
         tree.error(notReady, "launchBillingFlow");
         SubscriptionRefresh reconnect = new SubscriptionRefresh(repository);
         CoroutineBuilders.launch(repository.scope, null, 0, reconnect, 3);
         BillingResult.Builder resultBuilder = BillingResult.newBuilder();
         resultBuilder.setResponseCode(-1);
         resultBuilder.setDebugMessage("BillingClient is not ready");
         billingResult = resultBuilder.build();
      } else {
         com.android.billingclient.api.c_2 client = repository.billingClient;
         Intrinsics.checkNotNull(client);
         billingResult = client.launchBillingFlow(activity, flowParams);
         Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
      }
      // 0 is BillingResponseCode.OK. Every other code, including the -1 from the disconnected
      // branch, is logged and sent with its numeric code as text.
      if (billingResult.getResponseCode() != 0) {
         PurchaseFailedException failure = new PurchaseFailedException(MessageFormatter.concat("Unable to purchase product ",
               billingPlan.getProductId(), ", error: ", billingResult.getDebugMessage()));
         Logs.tree.report(failure);
         Pair[] failureParams = new Pair[2];
         String failedProductId = billingPlan.getProductId();
         int responseCode = billingResult.getResponseCode();
         Bundle failureBundle = new Bundle();
         failureParams[0] = new Pair("product_id", failedProductId);
         String responseCodeText = String.valueOf(responseCode);
         failureParams[1] = new Pair("response_code", responseCodeText);
         failureBundle.putAll(BundleUtils.bundleOf(failureParams));
         Analytics.getInstance().a.zzy("PREMIUM_PLAN_PURCHASED_FAILED", failureBundle);
      }
   }

   public final void refresh() {
      // The restore runs in the view-model scope, so it is cancelled if the model is cleared
      // before it ends.
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new app.valvotec.store.SubscriptionRestore(subscriptionRepository), 3);
   }

   /**
    * Saves the details of a finished purchase. The pair holds the Purchase first and its
    * BillingPlan second, and the pair or either part may be null. Each value read from a missing
    * part becomes null, then an empty string or false, and the expiry step is skipped.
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
      boolean lifetime = com.android.billingclient.api.AppUtils.isTrue(isLifetime);
      CoroutineBuilders.putBoolean(CoroutineBuilders.defaultPreferences(), "IS_LIFETIME", lifetime);
      BillingPlan typePlan;
      String type;
      if (result != null && (typePlan = (BillingPlan) result.second) != null) {
         type = typePlan.getSubscriptionType();
      } else {
         type = null;
      }
      String empty = "";
      // A missing plan type is saved as an empty string, which matches the default that
      // updateSubscriptionUiState reads back.
      String subscriptionType = type == null ? "" : type;
      CoroutineBuilders.putString(CoroutineBuilders.defaultPreferences(), "SUBSCRIPTION_TYPE", subscriptionType);
      Purchase purchase;
      String packageName;
      if (result != null && (purchase = (Purchase) result.first) != null) {
         packageName = purchase.getPackageName();
      } else {
         packageName = null;
      }
      if (packageName == null) {
         packageName = "";
      }
      Purchase skuPurchase;
      String firstSku;
      if (result != null && (skuPurchase = (Purchase) result.first) != null) {
         // Only the first product id of the purchase goes into the URL.
         firstSku = (String) CollectionUtils.firstOrNull(skuPurchase.getProducts());
      } else {
         firstSku = null;
      }
      String sku = firstSku != null ? firstSku : empty;
      subscriptionRepository.getClass();
      // The sku is substituted first and the package second, and a missing value leaves its query
      // parameter empty.
      String managementUrl = Logger.format(new Object[]{sku, packageName}, 2,
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", "format(format, *args)");
      CoroutineBuilders.putString(CoroutineBuilders.defaultPreferences(), "SUBSCRIPTION_MANAGEMENT_URL", managementUrl);
      Purchase timePurchase;
      Long purchaseTime;
      if (result != null && (timePurchase = (Purchase) result.first) != null) {
         purchaseTime = timePurchase.getPurchaseTime();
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
      // The expiry is computed only when both the purchase time and the plan's billing period are
      // known; otherwise the stored SUBSCRIPTION_EXPIRED_AT is left as it was.
      if (purchaseTime != null && duration != null) {
         Date purchaseDate = new Date(purchaseTime.longValue());
         Period period;
         try {
            // A duration that fails to parse is logged and replaced by the fallback period, so the
            // save still completes.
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
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(purchaseDate);
         // Calendar fields 1, 2, 5, 10 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR and MINUTE, and
         // only these five parts of the period are added. Calendar clamps the day, so a one-month
         // period bought on the 31st lands on the last day of a shorter next month.
         calendar.add(1, period.getYears());
         calendar.add(2, period.getMonths());
         int daysIndex = PeriodParser.DAYS;
         PeriodParser periodType = period.type;
         calendar.add(5, periodType.getValue(period, daysIndex));
         calendar.add(10, periodType.getValue(period, PeriodParser.HOURS));
         calendar.add(12, periodType.getValue(period, PeriodParser.MINUTES));
         long expiredTime = calendar.getTimeInMillis();
         ValvoTecApplication application = ValvoTecApplication.instance;
         // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously, so the call returns before
         // the value reaches disk.
         ValvoTecApplication.Companion.getAppContext().getSharedPreferences("snap_edit", 0).edit().putLong("SUBSCRIPTION_EXPIRED_AT", expiredTime)
               .apply();
         // The delay is the expiry minus now, in milliseconds. For example, a one-month plan
         // bought five days ago gives about 25 to 26 days. A subscription that has already expired
         // schedules nothing.
         long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
         if (delay > 0L) {
            CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new ExpiryJob(delay, this, null), 3);
         }
      }
   }

   public final SubscriptionRepository getRepository() {
      return subscriptionRepository;
   }

   /** Posts the stored premium state (isPremium, SUBSCRIPTION_TYPE, IS_LIFETIME) to resultLiveData. */
   public final void updateSubscriptionUiState() {
      android.content.SharedPreferences preferences = CoroutineBuilders.defaultPreferences();
      // The plan comes from isPremium() alone, so it can read FREE while SUBSCRIPTION_TYPE still
      // holds a saved type.
      PlanType plan = ixvelio.app.valvotec.util.PremiumKt.isPremium() ? PlanType.PREMIUM : PlanType.FREE;
      // The defaults of empty type and not lifetime apply before any purchase has been saved.
      // setValue must be called on the main thread.
      resultLiveData.setValue(new SubscriptionUiState(plan, preferences.getString("SUBSCRIPTION_TYPE", ""), preferences.getBoolean("IS_LIFETIME", false), 8));
   }

   /** Keeps uiState on the plans the store loads. */
   public final void loadSubscriptions() {
      // Each call launches a new job and cancels none of the earlier ones, so repeated calls run
      // side by side.
      CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new PlanListJob(this), 3);
   }
}
