package features.search;

import provision.Checks;
import provision.Provider;

public final class EncodedSearchViewModelName
        implements Provider<String> {

    /**
     * Returns the class name passed through Checks.checkNotNull.
     */
    public static String getName() {
        return Checks.checkNotNull(SearchViewModelName.getClassName());
    }

}
