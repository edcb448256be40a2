/*
 * Keeps a Play Billing client connection and publishes premium plans, purchases and a cached best
 * discount through state flows. connectBillingClient reuses the client or builds a new one, then
 * suspends until it is ready. refreshProducts and fetchPurchase connect first. queryProductDetails
 * and queryPurchases use whatever client is present when their query runs. onCreate starts a
 * refresh, and onDestroy ends the connection. Results from the billing library reach
 * onPurchasesUpdated and go through handlePurchases into acknowledgement or list-update jobs,
 * while computeMaxDiscount reads productDetails, so it gives a useful value only after plans have
 * been loaded.
 */
package ixvelio.app.valvotec.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver

import billing.BillingConnectionListener
import billing.BillingPlan
import app.valvotec.store.PremiumPlanSkuDetailsLoader
import app.valvotec.store.PremiumPlansLoader
import app.valvotec.store.ProductDetailsQuery
import app.valvotec.store.ProjectRepository
import app.valvotec.store.PurchaseAcknowledger
import app.valvotec.store.PurchasesByTypeQuery
import app.valvotec.store.SkuDetailsQuery
import app.valvotec.store.SubscriptionListUpdater
import app.valvotec.store.SubscriptionRefresher

import c8.l_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.AppUtils
import com.android.billingclient.api.c_2

import kotlin.coroutines.resume

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import network.ApiService


import wk.d_2

import yl.a_2
import timber.log.Timber
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

class SubscriptionRepository(
  val context: Context,
  val planProvider: ProjectRepository,
  val listener : ApiService,
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

  /**
   * Replaced by connectBillingClient when null or closed, and set to null by onDestroy after the
   * connection ends.
   */
  @JvmField var billingClient: c_2? = null

  /**
   * Coroutine scope for the purchase-handling jobs started by handlePurchases.
   */
  @JvmField val scope: d_2 =
    a_2.b(l_2.a().plus(Dispatchers.Default))

  val purchases = MutableStateFlow<List<Purchase>?>(null)
  /**
   * Stays null until refreshProducts emits the loaded plans.
   */
  val productDetails = MutableStateFlow<List<BillingPlan>?>(null)
  val loadingFlag = MutableStateFlow(false)
  /**
   * Set to true just before startConnection, and connectBillingClient checks it before starting
   * another attempt.
   */
  val connectingFlag = MutableStateFlow(false)
  val hasPendingPurchases = MutableStateFlow(false)

  /**
   * -1 means not yet computed; any value from 0 up is cached by computeMaxDiscount and returned as
   * is on later calls.
   */
  var discountPercent : Int = -1

  suspend fun refreshProducts() {
    if (!isConnected) {
      connectBillingClient()
    }
    // Feature-support check on the connected client
    val client = billingClient
    val featureSupported = if (client != null) {
      val result = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
      // A response code of 0 is the billing library's OK code; any other code, or a null result,
      // selects the older SKU-details loader.
      result != null && result.responseCode == 0
    } else {
      false
    }
    val plans = if (featureSupported) {
      // coroutineScope hands the loader a scope, and this call returns only after every child the
      // loader starts has finished.
      coroutineScope { PremiumPlansLoader(this@SubscriptionRepository).load(this) }
    } else {
      coroutineScope { PremiumPlanSkuDetailsLoader(this@SubscriptionRepository).load(this) }
    }
    // Both branches emit to the same flow, so collectors don't see which query path produced the
    // plans.
    productDetails.update { plans }
  }

  suspend fun queryProductDetails(
    productTypes: String,
    productIds: List<String>,
  ): ProductDetailsResult? {
    // An empty id list returns an empty result with a default BillingResult and never touches the
    // client.
    if (productIds.isEmpty()) {
      return ProductDetailsResult(BillingResult(), emptyList())
    }
    val products = productIds.map { productId ->
      val attached = QueryProductDetailsParams.Product.newBuilder()
      require(!(productId == null)) { "Product id must be provided." }
      attached.setProductId(productId)
      attached.setProductType(productTypes)
      attached.build()
    }

    val androidEmbeddingUtils = QueryProductDetailsParams.newBuilder()
    // setProductList rejects an empty list and a mix of one-time ("inapp") and subscription
    // ("subs") products.
    androidEmbeddingUtils.setProductList(products)

    val build = androidEmbeddingUtils.build()

    // ProductDetailsQuery is passed as the block of withContext, so the query runs on the IO
    // dispatcher and its value becomes the return value.
    return withContext(Dispatchers.IO,
      ProductDetailsQuery(this, build)
    )
  }

  /**
   * Result type is Any? because the value comes straight from PurchasesByTypeQuery.
   */
  suspend fun fetchPurchase(productType: String): Any? {

    if (!isConnected) {
      connectBillingClient()
    }

    val purchase =
      withContext(Dispatchers.IO,
        PurchasesByTypeQuery(productType, this)
      )

    return purchase
  }

  suspend fun queryPurchases(
    productType: String,
    productIds: List<String>,
  ): SkuDetailsResult? {

    // An empty id list short-circuits the same way as in queryProductDetails.
    if (productIds.isEmpty()) {
      return SkuDetailsResult(BillingResult(), emptyList())
    }
    val skuList = ArrayList(productIds)
    val androidEmbeddingUtils = SkuDetailsParams.newBuilder()
    androidEmbeddingUtils.setType(productType)
    androidEmbeddingUtils.setSkusList(skuList)

    // Uses the older SkuDetailsParams API, the path refreshProducts takes when PRODUCT_DETAILS is
    // not supported.
    val build = withContext(Dispatchers.IO, SkuDetailsQuery(this, androidEmbeddingUtils.build()))
    return build

  }

  override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
    val lifecycle = owner.lifecycleScope
    // lifecycleScope is cancelled when the owner is destroyed, so an unfinished refresh stops
    // together with its owner.
    lifecycle.launch { SubscriptionRefresher(this@SubscriptionRepository).refresh() }
  }

  /**
   * On lifecycle teardown the connection is ended in place.
   */
  override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
    // A client that is not ready is kept here and later rebuilt by connectBillingClient only if
    // its state is CLOSED.
    if (isConnected) {
      // endConnection leaves the client closed; connectBillingClient then builds a fresh client.
      billingClient?.endConnection()
      billingClient = null
    }
  }

  suspend fun computeMaxDiscount(): Int {
    if (discountPercent != -1) {
      return discountPercent
    }
    // Plans whose productId is null or empty are dropped, and if none remain the cached result is
    // 0.
    val plans = ProjectRepository.getPremiumPlans() ?: emptyList()
    val skuList = plans.map { plan ->
      plan.productId ?: ""
    }.filter { it.isNotEmpty() }

    if (skuList.isEmpty()) {
      discountPercent = 0
      return discountPercent
    }

    val premiumPlanSkuDetailsLoader =
      l_2.r(productDetails)
    val result = l_2.u(premiumPlanSkuDetailsLoader) as List<BillingPlan>?

    var maxDiscount = 0
    if (result != null) {
      for (plan in result.filter { it.hasDiscount() }) {
        val originalPrice = plan.originalPriceMicros()

        val subscriptionOffer = plan.discountOffer()
        val discountedPrice = subscriptionOffer?.priceAmountMicros ?: plan.skuDetails?.priceAmountMicros
        ?: 0L
        // Example: original 10,000,000 micros and offer 7,990,000 micros give 20.1, which toInt
        // truncates to 20.
        val discount = ((originalPrice - discountedPrice).toFloat() / plan.originalPriceMicros() * 100).toInt()
        if (discount > maxDiscount) {
          maxDiscount = discount
        }

      }
      // The largest discount among discounted plans is cached, even when it is 0.
      discountPercent = maxDiscount
    } else {
      discountPercent = 0
    }


    return discountPercent
  }

  val isConnected: Boolean
    get() = AppUtils.isTrue(billingClient?.isReady)

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    // A response code of 0 means OK; any other code is logged and sent as a failure event.
    if (billingResult.responseCode == 0) {
      handlePurchases(purchases)
    } else {
      Timber.e(
        Throwable("onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}")
      )
      // The event names the first product of the first purchase, or an empty string when there is
      // none.
      val productId = purchases?.firstOrNull()?.products?.firstOrNull() ?: ""
      val responseCode = billingResult.responseCode
      val bundle = Bundle()
      bundle.putAll(
        bundleOf(
          "product_id" to productId,
          "response_code" to responseCode.toString()
        )
      )
      kb.a_2.a().a.zzy("PREMIUM_PLAN_PURCHASED_FAILED", bundle)
    }
  }

  fun handlePurchases(purchases: List<Purchase>?) {
    // A non-null list that differs from the stored one is processed as new purchases. A null list
    // or an unchanged list is only emitted to purchases instead, a null one as an empty list.
    if (purchases != null && purchases != this.purchases.value) {
      scope.launch { PurchaseAcknowledger(this@SubscriptionRepository, purchases).execute() }
      // The return keeps the list updater from also running for a list that was sent to
      // acknowledgement.
      return
    }
    scope.launch { SubscriptionListUpdater(this@SubscriptionRepository, purchases).update() }
  }


  suspend fun connectBillingClient(): Boolean {
    // Waits while another connection attempt is in progress
    if (connectingFlag.value) {
      l_2.u(f3.v_2(connectingFlag, 6))
    }
    // Resumes with true at once when the client is already ready; otherwise the continuation is
    // handed to BillingConnectionListener, which decides when and how this call resumes.
    return suspendCancellableCoroutine<Boolean> { continuation ->
      val client: c_2? = this.billingClient
      // A client closed by onDestroy or endConnection can't be restarted, so a fresh one is built.
      if (client == null || client.connectionState == BillingClient.ConnectionState.CLOSED) {
        if (context == null) {
          throw IllegalArgumentException("Please provide a valid Context.")
        }
        this.billingClient = c_2(true, this.context, this)
      }

      // Reads the field again because the client may have been replaced just above.
      if (AppUtils.isTrue(this.billingClient?.isReady)) {
        continuation.resume(true)
      } else {
        this.connectingFlag.update { true }
        this.billingClient?.let { connectingClient ->
          val setupListener = BillingConnectionListener(continuation, this)
          connectingClient.startConnection(setupListener)
        }
      }
    }

  }
}
