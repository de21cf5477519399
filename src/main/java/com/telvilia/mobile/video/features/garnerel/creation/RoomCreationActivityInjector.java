/*
 * Hilt component contract that injects a RoomCreationActivity's fields.
 */
package com.telvilia.mobile.video.features.garnerel.creation;

public interface RoomCreationActivityInjector {

  void injectActivity(RoomCreationActivity roomCreationActivity);
}
