package com.telvilia.mobile.video.features.profile;

public final class ProfileViewModelKey implements zl.b<String> {
  /**
   * The key is derived only from the class-name string, so a stale name gives a stale key.
   */
  public static String provideKey() {
    return zl.d.d(ProfileViewModelClassName.getClassName());
  }
}
