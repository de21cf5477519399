package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseHistoryViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the PurchaseHistoryViewModel, checked to be non-null.
   */
  public static String getKey() {
    // The key is a literal string, so this non-null check always passes.
    return Preconditions.checkNotNullFromProvides(
         PurchaseHistoryViewModelKey.getClassName()
    );
  }
}
