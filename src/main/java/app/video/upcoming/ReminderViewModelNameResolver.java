/*
 * Supplies, as a Provider, the reminder view model's class name string, which Dagger's
 * checkNotNullFromProvides ensures is not null.
 */
package app.video.upcoming;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReminderViewModelNameResolver implements Provider<String> {
    @Override
    public String get() {
        return getClassName();
    }

    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(ReminderViewModelNameProvider.getClassName());
    }
}
