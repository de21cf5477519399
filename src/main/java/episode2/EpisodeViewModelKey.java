package episode2;

import zl.b;
import zl.d;

/**
 * Provides the fully-qualified class name of the ViewModel, checked to be non-null, as a key.
 */
public final class EpisodeViewModelKey implements b<String> {
  /**
   * Derived from EpisodeViewModelName, so the key changes whenever that name does.
   */
  public static String getViewModelKey() {
    return d.d(EpisodeViewModelName.getViewModelClassName());
  }
}
