package app.club.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fully-qualified class name of the LegacyEventDetailViewModel, checked to be
 * non-null, as a key.
 */
public final class LegacyEventDetailViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  /**
   * Derived from LegacyEventDetailViewModelName, so the key changes whenever that name does.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(LegacyEventDetailViewModelName.getViewModelClassName());
  }
}
