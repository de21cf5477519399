package com.telvilia.mobile.video.features.live;

/**
 * The component that EventDetailActivity exposes must implement this.
 */
public interface EventDetailActivityInjector {

  void injectActivity(EventDetailActivity eventDetailActivity);
}
