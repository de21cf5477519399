package app.deeplink;

import zl.Provider;
import zl.StringKeys;

/** Supplies the view model class name from {@link WowPriceIncreaseViewModelName} as a key. */
public final class WowPriceIncreaseViewModelKey implements Provider<String> {
  public static String getKey() {
    // The key is derived from the name, so changing one changes both.
    return StringKeys.create(WowPriceIncreaseViewModelName.getName());
  }

}
