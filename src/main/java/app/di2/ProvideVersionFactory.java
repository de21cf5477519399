/*
 * Supplies a base URL String from ServiceFactory with no input at all, so each get() repeats the
 * same getter call on the held instance, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideVersionFactory implements Factory<String> {
    private final ServiceFactory serviceFactory;

    public ProvideVersionFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public String get() {
        return create(serviceFactory);
    }

    public static String create(ServiceFactory serviceFactory) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getMercuryBaseUrl());
    }
}
