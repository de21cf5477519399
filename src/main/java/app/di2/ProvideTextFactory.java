package app.di2;

import app.model.Environment;

public final class ProvideTextFactory implements zl.b<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getCentaursBaseUrl; its type alone cannot tell it apart.
        return zl.d.d(serviceFactory.getCentaursBaseUrl(environment));
    }
}
