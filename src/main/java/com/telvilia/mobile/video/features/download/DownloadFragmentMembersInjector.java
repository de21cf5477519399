package com.telvilia.mobile.video.features.download;

import app.config.ConnectionMonitor;
import ql.b;

public final class DownloadFragmentMembersInjector implements b<DownloadTicketsFragment> {

    public static void injectDependency(DownloadTicketsFragment instance, ConnectionMonitor connectionStateMonitor) {
        // Assigns the field directly with no null check, so connectionStateMonitor must stay
        // visible in this package.
        instance.connectionStateMonitor = connectionStateMonitor;
    }
}
