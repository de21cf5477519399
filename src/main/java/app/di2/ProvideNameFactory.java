package app.di2;

import android.content.Context;

public final class ProvideNameFactory implements zl.b<String> {
    /**
     * One of several String bindings; only this one calls getAppVersionName.
     */
    public static String create(ServiceFactory serviceFactory, Context context) {
        return zl.d.d(serviceFactory.getAppVersionName(context));
    }
}
