package com.telvilia.mobile.video.features.connectdevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectDeviceViewModelClassNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  /**
   * Static provider of the view model class name, passed through Preconditions.checkNotNullFromProvides before returning.
   */
  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(ConnectDeviceViewModelNames.getClassName());
  }
}
