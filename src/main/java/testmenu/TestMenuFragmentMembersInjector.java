/*
 * Fills TestMenuFragment's two injected fields from two providers. injectMembers asks each
 * provider for a value at the moment it runs and passes it to the matching static setter, which
 * assigns the field directly, so both fields must be reachable from this package.
 */
package testmenu;

import app.config.RealtimeDatabaseProvider;
import app.notification2.PushNotificationHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the injected fields of TestMenuFragment. Each static method writes one field and nothing else.
 */
public final class TestMenuFragmentMembersInjector implements MembersInjector<TestMenuFragment> {
    private final Provider<PushNotificationHelper> notificationChannelManagerProvider;
    private final Provider<RealtimeDatabaseProvider> firebaseConfigProviderProvider;

    public TestMenuFragmentMembersInjector(Provider<PushNotificationHelper> notificationChannelManagerProvider, Provider<RealtimeDatabaseProvider> firebaseConfigProviderProvider) {
        this.notificationChannelManagerProvider = notificationChannelManagerProvider;
        this.firebaseConfigProviderProvider = firebaseConfigProviderProvider;
    }

    @Override
    public void injectMembers(TestMenuFragment instance) {
        // The notification helper is fetched and set before the realtime database provider, and
        // each provider is asked exactly once per injectMembers call.
        injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
        injectFirebaseConfigProvider(instance, firebaseConfigProviderProvider.get());
    }

    public static void injectNotificationChannelManager(TestMenuFragment instance, PushNotificationHelper notificationChannelManager) {
        instance.notificationChannelManager = notificationChannelManager;
    }

    public static void injectFirebaseConfigProvider(TestMenuFragment instance, RealtimeDatabaseProvider firebaseConfigProvider) {
        instance.firebaseConfigProvider = firebaseConfigProvider;
    }
}
