package app.injection;

import app.provider.Checks;
import dagger.internal.Factory;

public final class ClassNameProvider implements Factory<String>
{
    public static String getProvidedClassName()
    {
        // The name is constant, so every call returns the same string.
        return Checks.checkNotNull(EventDetailTabClassNames.getClassName());
    }
}
