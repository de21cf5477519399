/*
 * Provides the clips view model class name as a non-null String, both as an injection factory and
 * through a static call.
 */
package app.contentdetail.clips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipsViewModelNameProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(ClipsViewModelNames.getViewModelClassName());
    }
}
