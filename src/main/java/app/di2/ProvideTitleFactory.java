package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideTitleFactory implements Factory<String> {
    /**
     * Another String binding, this one from getAbTestBaseUrl for the environment.
     */
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getAbTestBaseUrl(environment));
    }
}
