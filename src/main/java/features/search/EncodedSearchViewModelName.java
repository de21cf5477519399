/*
 * Supplies SearchViewModelName's class-name string as a javax.inject Provider. get() and the
 * static getName() return the same value, after Dagger's Preconditions checks that it is not null.
 */
package features.search;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EncodedSearchViewModelName
        implements Provider<String> {
        @Override
        public String get() {
                return getName();
        }

    /**
     * Returns the class name passed through Preconditions.checkNotNullFromProvides.
     */
    public static String getName() {
        return Preconditions.checkNotNullFromProvides(SearchViewModelName.getClassName());
    }

}
