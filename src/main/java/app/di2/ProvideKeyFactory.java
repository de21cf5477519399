package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideKeyFactory implements Factory<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getStreamingBaseUrl, keyed on the resolved Environment.
        return Preconditions.checkNotNullFromProvides(serviceFactory.getStreamingBaseUrl(environment));
    }
}
