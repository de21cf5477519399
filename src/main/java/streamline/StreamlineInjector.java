package streamline;

/**
 * Injection entry for StreamlineFragment, called once from StreamlineFragmentBase.inject().
 */
public interface StreamlineInjector {
    void inject(StreamlineFragment fragment);
}
