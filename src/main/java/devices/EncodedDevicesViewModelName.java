package devices;

import provision.Checks;
import provision.Provider;

public final class EncodedDevicesViewModelName
        implements Provider<String> {

    /**
     * Returns the class name passed through Checks.checkNotNull.
     */
    public static String getName() {
        return Checks.checkNotNull(RegisteredDevicesViewModelName.getClassName());
    }

}
