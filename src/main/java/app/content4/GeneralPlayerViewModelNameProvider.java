package app.content4;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GeneralPlayerViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return getDecodedClassName();
  }

  /**
   * The result is whatever Preconditions.checkNotNullFromProvides returns for the stored class name.
   */
  public static String getDecodedClassName() {
    return Preconditions.checkNotNullFromProvides(GeneralPlayerViewModelName.getClassName());
  }
}
