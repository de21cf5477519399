package app.di2;

import android.content.Context;
import app.config.ConnectionMonitor;

public final class ProvideContextFactory implements zl.b<ConnectionMonitor> {
    public static ConnectionMonitor create(AppModule appModule, Context context) {
        // ConnectionMonitor needs only a Context besides the module.
        return zl.d.d(appModule.provideConnectionMonitor(context));
    }
}
