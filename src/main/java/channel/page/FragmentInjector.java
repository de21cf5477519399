package channel.page;

/**
 * Implemented by the component from t0(); HiltFragment.inject calls it at most once per fragment
 * instance.
 */
public interface FragmentInjector {
  void injectFragment(ChannelPageFragment channelPageFragment);
}
