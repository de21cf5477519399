/*
 * Dagger members injector that fills a RoomBrowserFragment's viewModelFactory field. injectMembers
 * pulls a value from the provider on every call and passes it to the static
 * injectViewModelFactory, which assigns the field directly and so needs it visible in this
 * package.
 */
package com.telvilia.mobile.video.features.garnerel.browser;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomBrowserFragmentMembersInjector implements MembersInjector<RoomBrowserFragment> {
  private final Provider<RoomBrowserViewModel.RoomBrowserViewModelFactory> viewModelFactoryProvider;

  public RoomBrowserFragmentMembersInjector(Provider<RoomBrowserViewModel.RoomBrowserViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(RoomBrowserFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RoomBrowserFragment instance,
      RoomBrowserViewModel.RoomBrowserViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
