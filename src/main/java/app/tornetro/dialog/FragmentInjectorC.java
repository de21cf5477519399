package app.tornetro.dialog;

/**
 * The component returned by generatedComponent() in BaseHiltDialogFragmentC is cast to this.
 */
public interface FragmentInjectorC {
   void injectFragment(WowGiftDialog dialog);
}
