package app.tornetro.dialog;

/**
 * The component returned by generatedComponent() in BaseHiltDialogFragmentB is cast to this.
 */
public interface FragmentInjectorB {
   void injectFragment(TvodConfirmationDialog dialog);
}
