/*
 * Fills ShareInfoReceiver's trackManager field: injectMembers takes a GarneRelLogger from the
 * provider and passes it to injectShareTracker, which assigns it directly.
 */
package receivers;

import app.tracking.GarneRelLogger;
import com.telvilia.mobile.video.commons.system.ShareInfoReceiver;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the injected fields of ShareInfoReceiver. Each static method writes one field and nothing else.
 */
public final class ShareInfoReceiverInjector implements MembersInjector<ShareInfoReceiver> {
    private final Provider<GarneRelLogger> trackManagerProvider;

    public ShareInfoReceiverInjector(Provider<GarneRelLogger> trackManagerProvider) {
        this.trackManagerProvider = trackManagerProvider;
    }

    @Override
    public void injectMembers(ShareInfoReceiver instance) {
        // The provider is asked on every injectMembers call, so each receiver gets whatever the
        // provider returns at that moment.
        injectShareTracker(instance, trackManagerProvider.get());
    }

    public static void injectShareTracker(ShareInfoReceiver instance, GarneRelLogger trackManager) {
        instance.trackManager = trackManager;
    }
}
