package com.telvilia.mobile.video.features.download;

import app.config.ConnectionMonitor;
import dagger.MembersInjector;

public final class DownloadFragmentMembersInjector implements MembersInjector<DownloadTicketsFragment> {

    public static void injectDependency(DownloadTicketsFragment instance, ConnectionMonitor connectionStateMonitor) {
        // Assigns the field directly with no null check, so connectionStateMonitor must stay
        // visible in this package.
        instance.connectionStateMonitor = connectionStateMonitor;
    }
}
