package app.cast.viewmodel;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Supplies the view model class name from {@link CastDeviceSelectorViewModelName} as a key. */
public final class CastDeviceSelectorViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    // The key is derived from the name, so changing one changes both.
    return Preconditions.checkNotNullFromProvides(CastDeviceSelectorViewModelName.getName());
  }

}
