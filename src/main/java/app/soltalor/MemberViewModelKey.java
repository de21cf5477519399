/*
 * Factory that supplies the member ViewModel's class name as a string key, and fails at provision
 * time if the name is null.
 */
package app.soltalor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MemberViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(MemberViewModelName.getViewModelName());
    }
}
