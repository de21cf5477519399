/*
 * Dagger Factory that turns an app.network3.Provider of app.api.ReviewApi, an AccountManager and
 * ProfileSettings into an app.review.api.ReviewApi through ServiceFactory2.createReviewRepository.
 */
package app.di2;

import app.api.ReviewApi;
import app.config.AccountManager;
import app.config.ProfileSettings;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Two different types share the simple name ReviewApi: the imported app.api.ReviewApi is the
 * input, and app.review.api.ReviewApi is the product. Because the import binds the short name to
 * the input type, the product type must be written out in full.
 */
public final class ReviewRepositoryProvider implements Factory<app.review.api.ReviewApi> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<Provider<ReviewApi>> providerProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;

    public ReviewRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<ReviewApi>> providerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    @Override
    public app.review.api.ReviewApi get() {
        return provide(serviceFactory2, providerProvider.get(), accountManagerProvider.get(), profileSettingsProvider.get());
    }

  public static app.review.api.ReviewApi provide(ServiceFactory2 serviceFactory2, Provider<ReviewApi> provider,
      AccountManager accountManager, ProfileSettings profileSettings) {
    // checkNotNullFromProvides throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(
        serviceFactory2.createReviewRepository(provider, accountManager, profileSettings));
  }
}
