// Stand-in for the install-referrer listener of Huawei's AppGallery (com.huawei.hms.ads.installreferrer), which
// no registry here serves. The Branch SDK asks AppGallery for the install referrer; this machine has no AppGallery.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
