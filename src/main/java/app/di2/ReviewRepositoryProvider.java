package app.di2;

import app.api.ReviewApi;
import app.config.AccountManager;
import app.config.ProfileSettings;
import app.network3.Provider;
import app.review.api.ReviewRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ReviewRepositoryProvider implements Factory<ReviewRepository> {
  public static ReviewRepository provide(ServiceFactory2 serviceFactory2, Provider<ReviewApi> provider,
      AccountManager accountManager, ProfileSettings profileSettings) {
    // The review API provider is handed to createReviewRepository without being called, along with
    // account and profile state.
    return Preconditions.checkNotNullFromProvides(
        serviceFactory2.createReviewRepository(provider, accountManager, profileSettings));
  }
}
