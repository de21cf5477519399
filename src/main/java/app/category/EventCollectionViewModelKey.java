package app.category;

import app.inject.Keys;
import app.inject.Provider;

/**
 * Key string for the view model: the class name after Keys.checkNotNull.
 */
public final class EventCollectionViewModelKey implements Provider<String> {
  public static String getKey() {
      return Keys.checkNotNull(EventCollectionViewModelName.getClassName());
    }
}
