package app.telnelia;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TelneLiaClassNameProvider implements Provider<String> {
    @Override
    public String get() {
        return getClassName();
    }

    public static String getClassName() {

        // Static accessor that passes the name through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(TelneLiaNames.viewModelClassName());
    }
}
