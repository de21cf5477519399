package app.telnelia;

import app.provider.Provider;
import app.provider.Providers;

public final class TelneLiaClassNameProvider implements Provider<String> {

    public static String getClassName() {

        // Static accessor that passes the name through Providers.requireValue before returning it.
        return Providers.requireValue(TelneLiaNames.viewModelClassName());
    }
}
