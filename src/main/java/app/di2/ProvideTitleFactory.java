package app.di2;

import app.model.Environment;

public final class ProvideTitleFactory implements zl.b<String> {
    /**
     * Another String binding, this one from getAbTestBaseUrl for the environment.
     */
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        return zl.d.d(serviceFactory.getAbTestBaseUrl(environment));
    }
}
