package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.ModelSink;

public final class ModelSinkProvider implements zl.b<ModelSink> {
  public static ModelSink provide(ApplicationModule applicationModule,
      AnalyticsTracker2 analyticsTracker2) {
    // The model sink is built from the given analytics tracker through ApplicationModule.
    return zl.d.d(applicationModule.provideModelSink(analyticsTracker2));
  }
}
