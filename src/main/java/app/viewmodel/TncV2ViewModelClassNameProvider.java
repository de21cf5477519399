package app.viewmodel;

import zl.b;
import zl.d;

public final class TncV2ViewModelClassNameProvider implements b<String> {
    /**
     * Takes its value from TncV2ViewModelClassName and passes it through d.d.
     */
    public static String resolveClassName() {
        return d.d(TncV2ViewModelClassName.getClassName());
    }
}
