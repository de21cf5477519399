package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLabelFactory implements Factory<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getPlaylistBaseUrl, separate from the other base URL Strings.
        return Preconditions.checkNotNullFromProvides(serviceFactory.getPlaylistBaseUrl(environment));
    }
}
