/*
 * Dagger Factory returning the my-list view model's class name; get() delegates to the static
 * resolveClassName(), which null-checks it.
 */
package app.mylist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyListViewModelClassResolver implements Factory<String> {
    @Override
    public String get() {
        return resolveClassName();
    }

    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(MyListViewModelClassName.getClassName());
    }
}
