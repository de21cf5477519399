/*
 * Dagger members injector for DownloadTicketsFragment. injectMembers asks the provider for a
 * ConnectionMonitor on each call and hands it to injectDependency, which writes the fragment's
 * connectionStateMonitor field directly.
 */
package com.telvilia.mobile.video.features.download;

import app.config.ConnectionMonitor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadFragmentMembersInjector implements MembersInjector<DownloadTicketsFragment> {
    private final Provider<ConnectionMonitor> dependencyProvider;

    public DownloadFragmentMembersInjector(Provider<ConnectionMonitor> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(DownloadTicketsFragment instance) {
        injectDependency(instance, dependencyProvider.get());
    }

    public static void injectDependency(DownloadTicketsFragment instance, ConnectionMonitor connectionStateMonitor) {
        instance.connectionStateMonitor = connectionStateMonitor;
    }
}
