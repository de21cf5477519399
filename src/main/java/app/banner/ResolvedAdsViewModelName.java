package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the fully qualified AdsViewModel class name as a {@link String}.
 */
public final class ResolvedAdsViewModelName implements Provider<String> {
  @Override
  public String get() {
    return getName();
  }

  /**
   * Passes the raw name through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static String getName() {
    return Preconditions.checkNotNullFromProvides(AdsViewModelName.getName());
  }
}
