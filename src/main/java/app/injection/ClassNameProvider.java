/*
 * Dagger factory that supplies the fixed class-name string from EventDetailTabClassNames, failing
 * if it is null.
 */
package app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ClassNameProvider implements Factory<String>
{
    @Override
    public String get() {
        return getProvidedClassName();
    }

    public static String getProvidedClassName()
    {
        return Preconditions.checkNotNullFromProvides(EventDetailTabClassNames.getClassName());
    }
}
