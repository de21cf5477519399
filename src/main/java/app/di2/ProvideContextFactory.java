package app.di2;

import android.content.Context;
import app.config.ConnectionMonitor;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<ConnectionMonitor> {
    public static ConnectionMonitor create(ApplicationModule appModule, Context context) {
        // ConnectionMonitor needs only a Context besides the module.
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectionMonitor(context));
    }
}
