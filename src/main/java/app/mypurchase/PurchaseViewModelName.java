/*
 * Returns one constant, the purchase view model's fully qualified class name.
 */
package app.mypurchase;

public final class PurchaseViewModelName {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel";
    }
}
