package app.di2;

import app.model.Environment;

public final class ProvideLabelFactory implements zl.b<String> {
    public static String create(ServiceFactory serviceFactory, Environment environment) {
        // String binding from getPlaylistBaseUrl, separate from the other base URL Strings.
        return zl.d.d(serviceFactory.getPlaylistBaseUrl(environment));
    }
}
