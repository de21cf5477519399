package app.deeplink;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Supplies the view model class name from {@link WowPriceIncreaseViewModelName} as a key. */
public final class WowPriceIncreaseViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    // The key is derived from the name, so changing one changes both.
    return Preconditions.checkNotNullFromProvides(WowPriceIncreaseViewModelName.getName());
  }

}
