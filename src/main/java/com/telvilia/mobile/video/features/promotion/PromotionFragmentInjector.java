/*
 * Contract the fragment component implements so PromotionFragmentBase can inject a
 * PromotionFragment.
 */
package com.telvilia.mobile.video.features.promotion;

public interface PromotionFragmentInjector {
  void injectPromotionFragment(PromotionFragment promotionFragment);
}
