package app.tornetro.dialog;

/**
 * The component returned by generatedComponent() in BaseHiltDialogFragment is cast to this.
 */
public interface FragmentInjector {
   void injectFragment(RefundReasonDialog dialog);
}
