package app.contentdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentDetailViewModelProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Returns the name from ContentDetailViewModelKey after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ContentDetailViewModelKey.getViewModelName());
    }
}
