// Stand-in for AppGallery's install-referrer client (see InstallReferrerStateListener). AppGallery is a device's
// app store that this machine does not have, so a connection always ends in SERVICE_UNAVAILABLE and there is no
// referrer to read.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("AppGallery is not installed");
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
