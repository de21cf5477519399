package app.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TncV2ViewModelClassNameProvider implements Factory<String> {
    @Override
    public String get() {
        return resolveClassName();
    }

    /**
     * Takes its value from TncV2ViewModelClassName and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(TncV2ViewModelClassName.getClassName());
    }
}
