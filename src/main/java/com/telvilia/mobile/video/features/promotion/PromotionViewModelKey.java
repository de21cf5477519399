package com.telvilia.mobile.video.features.promotion;

import zl.d;

public final class PromotionViewModelKey implements zl.b<String> {
  /**
   * The key is derived only from the class-name string, so a stale name gives a stale key.
   */
  public static String provideKey() {
    return d.d(PromotionViewModelClassName.getClassName());
  }
}
