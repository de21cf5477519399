package episode2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fully-qualified class name of the ViewModel, checked to be non-null, as a key.
 */
public final class EpisodeViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  /**
   * Derived from EpisodeViewModelName, so the key changes whenever that name does.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(EpisodeViewModelName.getViewModelClassName());
  }
}
