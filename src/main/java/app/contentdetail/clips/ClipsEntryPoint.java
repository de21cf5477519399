package app.contentdetail.clips;

// Injects the members of a ClipsFragment from its fragment component.
public interface ClipsEntryPoint {
    /**
     * Called at most once per fragment instance, from HiltFragmentBase.inject.
     */
    void injectFragment(ClipsFragment _fragment);
}
