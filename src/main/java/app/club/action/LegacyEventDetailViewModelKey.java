package app.club.action;

import zl.b;
import zl.d;

/**
 * Provides the fully-qualified class name of the LegacyEventDetailViewModel, checked to be
 * non-null, as a key.
 */
public final class LegacyEventDetailViewModelKey implements b<String> {
  /**
   * Derived from LegacyEventDetailViewModelName, so the key changes whenever that name does.
   */
  public static String getViewModelKey() {
    return d.d(LegacyEventDetailViewModelName.getViewModelClassName());
  }
}
