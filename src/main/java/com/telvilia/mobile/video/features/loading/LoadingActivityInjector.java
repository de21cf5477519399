/*
 * Hilt component contract that injects a LoadingActivity's fields.
 */
package com.telvilia.mobile.video.features.loading;

public interface LoadingActivityInjector {

  void injectActivity(LoadingActivity loadingActivity);
}
