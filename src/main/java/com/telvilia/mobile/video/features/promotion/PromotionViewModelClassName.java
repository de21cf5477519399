/*
 * Supplies PromotionViewModel's fully qualified class name as a string constant.
 */
package com.telvilia.mobile.video.features.promotion;

public final class PromotionViewModelClassName {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.promotion.PromotionViewModel";
  }
}
