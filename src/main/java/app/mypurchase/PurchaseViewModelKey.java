package app.mypurchase;

import app.inject.Keys;
import app.inject.Provider;

public final class PurchaseViewModelKey implements Provider<String> {
    public static String key() {
        // The key depends on this name string; changing the string changes the key.
        return Keys.of(PurchaseViewModelName.viewModelClassName());
    }
}
