package app.injection.fragment;

/**
 * {@link HowItWorksFragment} 주입
 */
public interface ComponentInjector {
    /**
     * The generated component implements this, and HiltInjectedFragment casts to it.
     */
    void inject(HowItWorksFragment fragment);
}
