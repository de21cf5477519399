package app.cast.viewmodel;

import zl.Provider;
import zl.StringKeys;

/** Supplies the view model class name from {@link CastDeviceSelectorViewModelName} as a key. */
public final class CastDeviceSelectorViewModelKey implements Provider<String> {
  public static String getKey() {
    // The key is derived from the name, so changing one changes both.
    return StringKeys.create(CastDeviceSelectorViewModelName.getName());
  }

}
