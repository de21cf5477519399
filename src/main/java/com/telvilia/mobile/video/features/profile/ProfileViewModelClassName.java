/*
 * Supplies ProfileViewModel's fully qualified class name as a string constant.
 */
package com.telvilia.mobile.video.features.profile;

public final class ProfileViewModelClassName {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.profile.ProfileViewModel";
  }
}
