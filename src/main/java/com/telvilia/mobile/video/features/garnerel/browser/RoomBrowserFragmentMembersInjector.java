package com.telvilia.mobile.video.features.garnerel.browser;

import injection.MembersInjector;

public final class RoomBrowserFragmentMembersInjector implements MembersInjector<RoomBrowserFragment> {
  /**
   * This writes the field directly, so viewModelFactory in RoomBrowserFragment must not be
   * private.
   */
  public static void injectViewModelFactory(RoomBrowserFragment instance,
      RoomBrowserViewModel.RoomBrowserViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
