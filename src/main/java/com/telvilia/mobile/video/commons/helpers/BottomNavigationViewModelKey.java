package com.telvilia.mobile.video.commons.helpers;

public final class BottomNavigationViewModelKey implements zl.b<String> {
  public static String getKey() {
    // The key is built from the class-name string rather than from a Class reference, so renaming
    // the class does not change it.
    return zl.d.d(BottomNavigationViewModelNames.getClassName());
  }
}
