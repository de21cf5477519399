package com.telvilia.mobile.video;

/**
 * Joins the player view and control view injectors with tl.e_2 and yl.a_2.
 */
public abstract class PlayerViewComponentBase
  implements com.telvilia.couplayplayer.view.PlayerViewInjector,
  com.telvilia.couplayplayer.view.control.PlayerControlViewInjector, tl.e_2, yl.a_2 {
}
