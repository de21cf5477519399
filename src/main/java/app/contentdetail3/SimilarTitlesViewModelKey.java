/*
 * Factory that supplies the SimilarTitles ViewModel's class name as a string key. It fails at
 * provision time if the name is null.
 */
package app.contentdetail3;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SimilarTitlesViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SimilarTitlesViewModelName.getViewModelName());
    }
}
