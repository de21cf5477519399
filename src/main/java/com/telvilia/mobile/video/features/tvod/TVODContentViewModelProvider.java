package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class TVODContentViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the TVODContentViewModel, checked to be non-null.
   */
  public static String getKey() {
    // getClassName returns a literal, so this non-null check cannot fail.
    return ProvisionChecks.checkNotNull(
         TVODContentViewModelKey.getClassName()
    );
  }
}
