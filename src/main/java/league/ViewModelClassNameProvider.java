package league;

import zl.d;

/**
 * Provides the associated ViewModel class name.
 */
public final class ViewModelClassNameProvider implements zl.b<String> {

  /**
   * Returns the fixed ViewModel name after passing it through d.d.
   */
  public static String resolveViewModelClassName() {
    return d.d(ViewModelNames.getViewModelClassName());
  }
}
