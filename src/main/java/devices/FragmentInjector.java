/*
 * Injection entry point that DevicesComponentFragment calls on its generated component for
 * RegisteredDevicesFragment.
 */
package devices;

public interface FragmentInjector {

    void inject(RegisteredDevicesFragment fragment);

}
