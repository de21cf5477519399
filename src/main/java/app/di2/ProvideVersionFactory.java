package app.di2;

public final class ProvideVersionFactory implements zl.b<String> {
    public static String create(ServiceFactory serviceFactory) {
        // The only String binding here that needs no Environment or Context.
        return zl.d.d(serviceFactory.getMercuryBaseUrl());
    }
}
