/*
 * Hook that the generated component is cast to when injecting MyPurchaseFragment.
 */
package app.mypurchase;

public interface FragmentInjector {
    void inject(MyPurchaseFragment fragment);
}
