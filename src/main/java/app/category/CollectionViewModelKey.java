package app.category;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Key string for the view model: the class name after Preconditions.checkNotNullFromProvides.
 */
public final class CollectionViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
      return Preconditions.checkNotNullFromProvides(CollectionViewModelName.getClassName());
    }
}
