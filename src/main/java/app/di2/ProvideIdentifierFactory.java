package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideIdentifierFactory implements Factory<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getWebSocketBaseUrl for the resolved Environment.
        return Preconditions.checkNotNullFromProvides(serviceFactory.getWebSocketBaseUrl(environment));
    }
}
