package app.di2;

import android.content.Context;

import app.config.MarketingStore;

public final class MarketingStoreProvider implements zl.b<MarketingStore> {
  public static MarketingStore provide(ApplicationModule applicationModule, Context context) {
    // provideMarketingManager builds the object bound here as MarketingStore, from the given
    // Context.
    return zl.d.d(applicationModule.provideMarketingManager(context));
  }
}
