/*
 * Returns a fixed, fully qualified class-name string; EncodedDevicesViewModelName reads it.
 */
package devices;

public final class RegisteredDevicesViewModelName {

    public static String getClassName() {
        return "com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel";
    }

}
