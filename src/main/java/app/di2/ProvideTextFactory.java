package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideTextFactory implements Factory<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getCentaursBaseUrl; its type alone cannot tell it apart.
        return Preconditions.checkNotNullFromProvides(serviceFactory.getCentaursBaseUrl(environment));
    }
}
