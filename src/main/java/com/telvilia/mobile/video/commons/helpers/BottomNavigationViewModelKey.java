/*
 * Provides the bottom-navigation view-model class name; get delegates to getKey, which throws if
 * the name is null.
 */
package com.telvilia.mobile.video.commons.helpers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BottomNavigationViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(BottomNavigationViewModelNames.getClassName());
  }
}
