package com.android.billingclient.api;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Completes the caller's deferred with the billing client's answer to a product details,
 * purchases or SKU details query.
 */
public final class d_2 implements ProductDetailsResponseListener, PurchasesResponseListener, SkuDetailsResponseListener {
   /**
    * A raw deferred, since it holds whichever result type the answering callback builds.
    */
   private final CompletableDeferred deferred;

   public d_2(CompletableDeferred deferred) {
      this.deferred = deferred;
   }

   @Override
   public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
      // complete() keeps only the first value, so a later answer on the same instance is dropped.
      deferred.complete(new ProductDetailsResult(billingResult, productDetailsList));
   }

   @Override
   public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
      deferred.complete(new PurchasesResult(billingResult, purchases));
   }

   @Override
   public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
      deferred.complete(new SkuDetailsResult(billingResult, skuDetailsList));
   }
}
