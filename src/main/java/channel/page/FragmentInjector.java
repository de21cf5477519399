package channel.page;

/**
 * Implemented by the component from generatedComponent(); HiltFragment.inject calls it at most once per fragment
 * instance.
 */
public interface FragmentInjector {
  void injectFragment(ChannelPageFragment channelPageFragment);
}
