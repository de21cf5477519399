package league;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Provides the associated ViewModel class name.
 */
public final class ViewModelClassNameProvider implements Factory<String> {
  @Override
  public String get() {
    return resolveViewModelClassName();
  }

  /**
   * Returns the fixed ViewModel name after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String resolveViewModelClassName() {
    return Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
  }
}
