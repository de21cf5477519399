/*
 * Dagger members injector for LoginFragment: it keeps a provider for the PackageNameResolver, and
 * injectMembers takes one instance from it and passes it to the static setter, which assigns the
 * fragment's appSignHelper field.
 */
package loginfragment;

import app.info.PackageNameResolver;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the injected fields of LoginFragment. Each static method writes one field and nothing else.
 */
public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
    private final Provider<PackageNameResolver> appSignHelperProvider;

    public LoginFragmentMembersInjector(Provider<PackageNameResolver> appSignHelperProvider) {
        this.appSignHelperProvider = appSignHelperProvider;
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // The provider is asked once for each injected fragment.
        injectAppSignHelper(instance, appSignHelperProvider.get());
    }

    public static void injectAppSignHelper(LoginFragment instance, PackageNameResolver appSignHelper) {
        instance.appSignHelper = appSignHelper;
    }
}
