/*
 * Supplies the purchase view-model class name as an injectable string, through get() or the static
 * key(), with a null check on it.
 */
package app.mypurchase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseViewModelKey implements Provider<String> {
    @Override
    public String get() {
        return key();
    }

    public static String key() {
        return Preconditions.checkNotNullFromProvides(PurchaseViewModelName.viewModelClassName());
    }
}
