package app.tornetro.dialog;

/**
 * The component returned by t0() in BaseHiltDialogFragment is cast to this.
 */
public interface FragmentInjector {
   void injectFragment(RefundReasonDialog dialog);
}
