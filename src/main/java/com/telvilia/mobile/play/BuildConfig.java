/**
 * The app's BuildConfig, which Android's Gradle build generates. The Maven build generates only R,
 * so it stands here, for a release build: the QA-only switches stay off.
 */
package com.telvilia.mobile.play;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
