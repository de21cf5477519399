/**
 * The player library's BuildConfig, which Android's Gradle build generates. The Maven build generates only R,
 * so it stands here, for a release build, like the app's.
 */
package com.telvilia.couplayplayer;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
