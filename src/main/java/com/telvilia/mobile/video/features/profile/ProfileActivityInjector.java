/*
 * Contract the activity component implements so ProfileActivityBase can inject a ProfileActivity.
 */
package com.telvilia.mobile.video.features.profile;

public interface ProfileActivityInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
