/*
 * Fills the three injected fields of a ChannelPageFragment. injectMembers fetches one instance
 * from each Provider per call and assigns them in the order liveItemCallback, liveClickEvent,
 * data. It does this through the static helpers, which can also be called on their own with
 * ready-made values.
 */
package channel.page;

import analytics4.AnalyticsEventDispatcher;

import app.config.MarketingStore;

import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ChannelPageFragment> {
  private final Provider<MarketingStore> liveItemCallbackProvider;
  private final Provider<ImageMatrixFactory> liveClickEventProvider;
  private final Provider<AnalyticsEventDispatcher> dataProvider;

  public FragmentMembersInjector(Provider<MarketingStore> liveItemCallbackProvider, Provider<ImageMatrixFactory> liveClickEventProvider, Provider<AnalyticsEventDispatcher> dataProvider) {
    this.liveItemCallbackProvider = liveItemCallbackProvider;
    this.liveClickEventProvider = liveClickEventProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Each get() happens here, once per injection, so the provider decides whether separate
   * fragments receive the same instance.
   */
  @Override
  public void injectMembers(ChannelPageFragment instance) {
    injectLiveItemCallback(instance, liveItemCallbackProvider.get());
    injectLiveClickEvent(instance, liveClickEventProvider.get());
    injectData(instance, dataProvider.get());
  }

  /**
   * Plain field writes with no null check: whatever is passed in, including null, is stored.
   */
  public static void injectLiveItemCallback(ChannelPageFragment instance,
      MarketingStore marketingManager) {
    instance.liveItemCallback = marketingManager;
  }

  public static void injectLiveClickEvent(ChannelPageFragment instance,
      ImageMatrixFactory matrixFactory) {
    instance.liveClickEvent = matrixFactory;
  }

  public static void injectData(ChannelPageFragment instance,
      AnalyticsEventDispatcher imageLoader) {
    instance.data = imageLoader;
  }
}
