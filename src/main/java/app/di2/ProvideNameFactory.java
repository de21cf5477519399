package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNameFactory implements Factory<String> {
    /**
     * One of several String bindings; only this one calls getAppVersionName.
     */
    public static String create(ServiceFactory serviceFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getAppVersionName(context));
    }
}
