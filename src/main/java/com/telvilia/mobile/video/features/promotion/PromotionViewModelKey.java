/*
 * Provides PromotionViewModel's class name as a string, through the factory get method or the
 * static provideKey.
 */
package com.telvilia.mobile.video.features.promotion;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PromotionViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Null results are rejected by checkNotNullFromProvides; the fixed name passes.
    return Preconditions.checkNotNullFromProvides(PromotionViewModelClassName.getClassName());
  }
}
