package app.di2;

import app.model.Environment;

public final class ProvideIdentifierFactory implements zl.b<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getWebSocketBaseUrl for the resolved Environment.
        return zl.d.d(serviceFactory.getWebSocketBaseUrl(environment));
    }
}
