package loginfragment;

/**
 * Injects the members of a LoginFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface LoginFragmentInjector {
    void injectLoginFragment(LoginFragment fragment);
}
