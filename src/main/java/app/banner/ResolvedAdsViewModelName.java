package app.banner;

import inject.ProvidedValues;
import inject.ValueProvider;

/**
 * Provides the fully qualified AdsViewModel class name as a {@link String}.
 */
public final class ResolvedAdsViewModelName implements ValueProvider<String> {
  /**
   * Passes the raw name through ProvidedValues.resolve before returning it.
   */
  public static String getName() {
    return ProvidedValues.resolve(AdsViewModelName.getName());
  }
}
