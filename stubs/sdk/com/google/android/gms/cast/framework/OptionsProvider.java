// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): the app's class, named in its manifest under
// OPTIONS_PROVIDER_CLASS_NAME, that CastContext creates to read the app's cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
