package payment.history;

/**
 * Injects the members of a MyChannelsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface MyChannelsFragmentInjector {
    void injectMyChannelsFragment(MyChannelsFragment fragment);
}
