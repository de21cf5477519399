package com.telvilia.mobile.video;

/**
 * Joins the player view and control view injectors with dagger.hilt.android.components.ViewComponent and dagger.hilt.internal.GeneratedComponent.
 */
public abstract class PlayerViewComponentBase
  implements com.telvilia.couplayplayer.view.CpPlayerViewInjector,
  com.telvilia.couplayplayer.view.control.CpPlayerControlViewInjector, dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
}
