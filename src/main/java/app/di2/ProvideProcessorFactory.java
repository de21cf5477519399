package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.api.AuthService;
import app.auth.VideoAuthService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import auth.socket.DeviceLinkSocket;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideProcessorFactory implements Factory<VideoAuthService> {
    /**
     * The trailing String value goes last to provideAuthRepository. Any String binding would
     * type-check there, so the intended one must be wired explicitly.
     */
    public static VideoAuthService create(ApplicationModule appModule, Provider<AuthService> provider, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, AccountManager accountManager, NetConfigStore netConfigStore, DeviceLinkSocket deviceLinkSocket, PlaybackTelemetry playbackTelemetry, String value) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAuthRepository(provider, profileSettingsStore, deviceStore, accountManager, netConfigStore, deviceLinkSocket, playbackTelemetry, value));
    }
}
