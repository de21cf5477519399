package app.injection.fragment;

/**
 * {@link EvriVelFragment} 주입
 */
public interface FragmentComponentInjector {
    /**
     * The generated component implements this, and HiltInjectedComponentFragment casts to it.
     */
    void inject(EvriVelFragment fragment);
}
