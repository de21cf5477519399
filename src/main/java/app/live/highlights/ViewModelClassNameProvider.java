/*
 * Supplies the class name from StreamlineEdpViewModelNames as an injectable String. provide runs
 * it through a non-null check, which a literal always passes.
 */
package app.live.highlights;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ViewModelClassNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(StreamlineEdpViewModelNames.viewModelClassName());
    }
}
