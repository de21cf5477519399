package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ModelSinkProvider implements Factory<ModelSink> {
  public static ModelSink provide(ApplicationModule applicationModule,
      AnalyticsTracker2 analyticsTracker2) {
    // The model sink is built from the given analytics tracker through ApplicationModule.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideMollyLogger(analyticsTracker2));
  }
}
