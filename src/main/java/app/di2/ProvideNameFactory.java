/*
 * Supplies the app version name as a String, read by ServiceFactory.getAppVersionName from the
 * Android Context and rejected if null; the ProvideVideoCore factories take a String named
 * appVersionName, but since several URL factories also produce plain String, the type alone does
 * not select this one.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNameFactory implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideNameFactory(ServiceFactory serviceFactory, javax.inject.Provider<Context> contextProvider) {
        this.serviceFactory = serviceFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return create(serviceFactory, contextProvider.get());
    }

    public static String create(ServiceFactory serviceFactory, Context context) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getAppVersionName(context));
    }
}
