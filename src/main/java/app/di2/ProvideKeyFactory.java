package app.di2;

import app.model.Environment;

public final class ProvideKeyFactory implements zl.b<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getStreamingBaseUrl, keyed on the resolved Environment.
        return zl.d.d(serviceFactory.getStreamingBaseUrl(environment));
    }
}
