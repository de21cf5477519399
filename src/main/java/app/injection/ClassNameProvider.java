package app.injection;

import app.provider.Checks;

public final class ClassNameProvider implements zl.b<String>
{
    public static String getProvidedClassName()
    {
        // The name is constant, so every call returns the same string.
        return Checks.checkNotNull(EventDetailTabClassNames.getClassName());
    }
}
