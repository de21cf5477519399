/*
 * Builds the network layer's parts from plain inputs: base URLs chosen by Environment and build
 * variant, Environment values resolved from ids held in EnvironmentStore, header providers, and a
 * LazyServiceProvider for each API interface. Each service factory pairs one interface with one
 * base URL, a new AuthHeaderInterceptor, an optional Authenticator and, for some, a Gson converter
 * with custom deserializers registered. The AuthService provider is the only one built without an
 * authenticator, and createAuthenticator takes that provider as input. So the AuthService provider
 * must exist before the authenticator that the other service factories take. It also sets up the
 * Firebase Remote Config instance with a one-hour fetch interval and bundled defaults.
 */
package app.di2

import android.content.Context
import app.api.AccountApi
import app.api.AuthService
import app.api.ChatService
import app.api.DiscoverSearchApi
import app.api.DiscoverService
import app.api.DiscoverSocialService
import app.api.DownloadTicketService
import app.api.ExperimentService
import app.api.GamificationService
import app.api.GarneRelApi
import app.api.MyListApi
import app.api.OrderApi
import app.api.PlaybackApi
import app.api.ReviewApi
import app.api.SportsApi
import app.api.SubscriptionService
import app.analytics6.PlaybackTelemetry
import app.bindingadapters.BuildVariant
import app.config.AccountManager
import app.config.ApiConfig
import app.config.DeviceStore
import app.config.EnvironmentStore
import app.config.NetConfigStore
import app.config.ProfileSettingsStore
import app.headers.AuthHeaders
import app.headers.FullHeaders
import app.headers.PlatformHeader
import app.headers.TokenHeaders
import app.model.ContentItem
import app.model.Environment
import app.model.TypeInfo
import app.model.FeedSection
import app.model.MediaItem2
import app.network3.AuthHeaderInterceptor
import app.network3.LazyServiceProvider
import app.network3.NetworkHeaderProvider
import app.network3.Provider
import app.network3.TokenRefreshAuthenticator
import app.player.util.ThemeResources
import auth.socket.DeviceLinkSocket
import com.telvilia.mobile.video.core.managers.ContentDeserializer
import com.telvilia.mobile.video.core.managers.FeedRowDeserializer
import com.telvilia.mobile.video.core.managers.LeagueScheduleItemDeserializer
import com.telvilia.mobile.video.core.managers.PlayContentDeserializer
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import okhttp3.Authenticator
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own, so a call depends only on its arguments. Every service, header and
 * converter method builds new objects on each call; createRemoteConfig is the one method that
 * returns the shared Firebase instance.
 */
class ServiceFactory {
    // Every environment but LOCAL resolves to the same host; the build check is still evaluated.
    fun getCentaursBaseUrl(environment: Environment): String =
        when (environment) {
            // PRODUCTION and STAGING share one string here, unlike the other URL methods, where
            // STAGING can move to a staging host.
            Environment.PRODUCTION, Environment.STAGING -> "https://centaurs-rest.retailer.example:443/"
            // The path argument ends in a slash, as the remote URL's path does, so relative paths
            // resolve the same way locally.
            Environment.LOCAL -> Environment.localUrl("/centaurs/")
            else -> if (BuildVariant.isQaBuild()) "https://centaurs-rest.retailer.example:443/" else "https://centaurs-rest.retailer.example:443/"
        }

    /**
     * Apart from LOCAL, only QA builds ever leave the production host. A non-QA build gets the
     * production URL for STAGING and every other environment too.
     */
    fun getStreamingBaseUrl(environment: Environment): String =
        when (environment) {
            Environment.PRODUCTION -> "https://api.mediaplatform.example"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "https://api-stag.mediaplatform.example" else "https://api.mediaplatform.example"
            // No path is passed, matching the remote hosts here, which have no path either.
            Environment.LOCAL -> Environment.localUrl()
            else -> if (BuildVariant.isQaBuild()) "https://api.dev-mediaplatform.example" else "https://api.mediaplatform.example"
        }

    /**
     * Takes no Environment, so every environment and build variant gets this one URL; a LOCAL
     * setting has no effect on it.
     */
    fun getMercuryBaseUrl(): String = "https://mercury.retailer.example/"

    /**
     * Same hosts and QA rule as getStreamingBaseUrl, with a "/playlist/" path. The trailing slash
     * matters under standard relative URL resolution: resolving "items" against ".../playlist/"
     * gives ".../playlist/items", but against ".../playlist" it gives ".../items".
     */
    fun getPlaylistBaseUrl(environment: Environment): String =
        when (environment) {
            Environment.PRODUCTION -> "https://api.mediaplatform.example/playlist/"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "https://api-stag.mediaplatform.example/playlist/" else "https://api.mediaplatform.example/playlist/"
            // LOCAL keeps the same "/playlist/" path, so endpoint paths stay identical across
            // environments.
            Environment.LOCAL -> Environment.localUrl("/playlist/")
            else -> if (BuildVariant.isQaBuild()) "https://api.dev-mediaplatform.example/playlist/" else "https://api.mediaplatform.example/playlist/"
        }

    /**
     * Maps every case to the same string as getStreamingBaseUrl, one entry at a time, yet the two
     * are separate, so a host change must be made in both to keep them equal.
     */
    fun getApiRootUrl(environment: Environment): String =
        when (environment) {
            Environment.PRODUCTION -> "https://api.mediaplatform.example"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "https://api-stag.mediaplatform.example" else "https://api.mediaplatform.example"
            Environment.LOCAL -> Environment.localUrl()
            else -> if (BuildVariant.isQaBuild()) "https://api.dev-mediaplatform.example" else "https://api.mediaplatform.example"
        }

    /**
     * Uses the same hosts as getApiRootUrl with the wss scheme, so sockets follow the same QA-only
     * switch. LOCAL has a socket URL of its own.
     */
    fun getWebSocketBaseUrl(environment: Environment): String =
        when (environment) {
            Environment.PRODUCTION -> "wss://api.mediaplatform.example"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "wss://api-stag.mediaplatform.example" else "wss://api.mediaplatform.example"
            // LOCAL uses localSocketUrl instead of localUrl, the only URL method here that does.
            Environment.LOCAL -> Environment.localSocketUrl()
            else -> if (BuildVariant.isQaBuild()) "wss://api.dev-mediaplatform.example" else "wss://api.mediaplatform.example"
        }

    /**
     * Uses a separate discover host family, but the same rule: apart from LOCAL, non-QA builds
     * always get production.
     */
    fun getDiscoverBaseUrl(environment: Environment): String =
        when (environment) {
            // Worked case: STAGING on a non-QA build returns the production discover host, and on
            // a QA build the staging one; PRODUCTION ignores the build variant.
            Environment.PRODUCTION -> "https://discover.mediaplatform.example"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "https://discover-stag.mediaplatform.example" else "https://discover.mediaplatform.example"
            Environment.LOCAL -> Environment.localUrl()
            else -> if (BuildVariant.isQaBuild()) "https://discover.dev-mediaplatform.example" else "https://discover.mediaplatform.example"
        }

    /**
     * Same host choice as getApiRootUrl with an "/abtest/" path; LOCAL passes the same path to
     * localUrl.
     */
    fun getAbTestBaseUrl(environment: Environment): String =
        when (environment) {
            Environment.PRODUCTION -> "https://api.mediaplatform.example/abtest/"
            Environment.STAGING ->
                if (BuildVariant.isQaBuild()) "https://api-stag.mediaplatform.example/abtest/" else "https://api.mediaplatform.example/abtest/"
            Environment.LOCAL -> Environment.localUrl("/abtest/")
            else -> if (BuildVariant.isQaBuild()) "https://api.dev-mediaplatform.example/abtest/" else "https://api.mediaplatform.example/abtest/"
        }

    /**
     * Returns AuthHeaders, built from all three stores. FullHeaders below takes exactly the same
     * inputs, so the choice between them is made by the caller, not by what is available.
     */
    fun createTokenConfigHeader(
        configProvider: ApiConfig,
        tokenManager: ProfileSettingsStore,
        deviceManager: DeviceStore,
    ): NetworkHeaderProvider = AuthHeaders(configProvider, tokenManager, deviceManager)

    /**
     * Returns TokenHeaders, the only header provider here built from ApiConfig without a
     * DeviceStore.
     */
    fun createSessionHeader(
        configProvider: ApiConfig,
        tokenManager: ProfileSettingsStore,
    ): NetworkHeaderProvider = TokenHeaders(configProvider, tokenManager)

    /**
     * Returns FullHeaders from the same three inputs as createTokenConfigHeader.
     */
    fun createConfigHeader(
        configProvider: ApiConfig,
        tokenManager: ProfileSettingsStore,
        deviceManager: DeviceStore,
    ): NetworkHeaderProvider = FullHeaders(configProvider, tokenManager, deviceManager)

    /**
     * Returns PlatformHeader, which takes only the DeviceStore: no ApiConfig and no
     * ProfileSettingsStore.
     */
    fun createDeviceHeader(deviceManager: DeviceStore): NetworkHeaderProvider = PlatformHeader(deviceManager)

    /**
     * Looks up this app's own PackageInfo with flags 0, so no extra package data is loaded, and
     * returns its versionName. The service factories take this string as their versionName
     * argument for the interceptor.
     */
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * Builds a provider for ChatService. Like most factories below, it wraps the caller's header
     * in a new AuthHeaderInterceptor, passes the given authenticator, and passes no
     * converterFactory, leaving that choice to LazyServiceProvider.
     */
    fun createSearchService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<ChatService> =
        LazyServiceProvider(
            modelClass = ChatService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * The DiscoverService provider is the only one given buildFeedRowConverter, so only its
     * responses parse FeedSection and MediaItem2 through the custom deserializers.
     */
    fun createFeedService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<DiscoverService> =
        LazyServiceProvider(
            modelClass = DiscoverService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildFeedRowConverter(),
            networkManager = networkManager,
        )

    /**
     * Builds the SubscriptionService provider with the shared wiring and no converterFactory.
     */
    fun createProfileService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<SubscriptionService> =
        LazyServiceProvider(
            modelClass = SubscriptionService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * MyListApi gets buildContentConverter, so ContentItem values in its responses go through
     * ContentDeserializer.
     */
    fun createContentService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<MyListApi> =
        LazyServiceProvider(
            modelClass = MyListApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildContentConverter(),
            networkManager = networkManager,
        )

    /**
     * The parameter order differs from the other factories: tokenManager comes before
     * deviceManager. Positional callers must follow this order; the interceptor call inside still
     * passes them in the usual order.
     */
    fun createContentItemService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        tokenManager: ProfileSettingsStore,
        deviceManager: DeviceStore,
        versionName: String,
    ): Provider<MyListApi.MyListV2Api> =
        LazyServiceProvider(
            modelClass = MyListApi.MyListV2Api::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildContentConverter(),
            networkManager = networkManager,
        )

    /**
     * Builds the PlaybackApi provider with no converterFactory, unlike createPlaybackLogService,
     * which registers PlayContentDeserializer.
     */
    fun createPlaybackService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<PlaybackApi> =
        LazyServiceProvider(
            modelClass = PlaybackApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for ReviewApi, with the shared interceptor and authenticator and no
     * converterFactory.
     */
    fun createStreamService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<ReviewApi> =
        LazyServiceProvider(
            modelClass = ReviewApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for GarneRelApi with the same wiring as the plain factories above.
     */
    fun createDrmService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<GarneRelApi> =
        LazyServiceProvider(
            modelClass = GarneRelApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for DownloadTicketService; no custom converter is passed.
     */
    fun createRecommendationService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<DownloadTicketService> =
        LazyServiceProvider(
            modelClass = DownloadTicketService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for OrderApi; no custom converter is passed.
     */
    fun createMetricsService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<OrderApi> =
        LazyServiceProvider(
            modelClass = OrderApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for GamificationService with the shared interceptor and authenticator.
     */
    fun createUserService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<GamificationService> =
        LazyServiceProvider(
            modelClass = GamificationService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Builds a provider for AccountApi; no custom converter is passed.
     */
    fun createSubscriptionService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<AccountApi> =
        LazyServiceProvider(
            modelClass = AccountApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    /**
     * Adds the league schedule converter, so TypeInfo responses reach SportsApi through
     * LeagueScheduleItemDeserializer.
     */
    fun createCatalogService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<SportsApi> =
        LazyServiceProvider(
            modelClass = SportsApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildLeagueScheduleConverter(),
            networkManager = networkManager,
        )

    /**
     * Uses the same league schedule converter as createCatalogService, so DiscoverSocialService
     * reads TypeInfo the same way SportsApi does.
     */
    fun createScheduleService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<DiscoverSocialService> =
        LazyServiceProvider(
            modelClass = DiscoverSocialService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildLeagueScheduleConverter(),
            networkManager = networkManager,
        )

    /**
     * Gets no header provider, interceptor or authenticator; the socket is built only from the
     * base URL and the DeviceStore.
     */
    fun createDeviceLinkSocket(
        baseUrl: String,
        deviceManager: DeviceStore,
    ): DeviceLinkSocket = DeviceLinkSocket(baseUrl, deviceManager)

    /**
     * Builds the DiscoverSearchApi provider with buildPlayContentConverter, so both MediaItem2 and
     * ContentItem go through their custom deserializers in one Gson.
     */
    fun createPlaybackLogService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<DiscoverSearchApi> =
        LazyServiceProvider(
            modelClass = DiscoverSearchApi::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            converterFactory = buildPlayContentConverter(),
            networkManager = networkManager,
        )

    /**
     * Builds the AuthService provider, the only one with no authenticator argument.
     * createAuthenticator takes this provider, so it has to be created first; the authenticator
     * cannot be an input to it.
     */
    fun createDeviceService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<AuthService> =
        LazyServiceProvider(
            modelClass = AuthService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            networkManager = networkManager,
        )

    /**
     * Builds the TokenRefreshAuthenticator from the AuthService provider rather than a built
     * service, together with the token store and the PlaybackTelemetry tracker. The resulting
     * Authenticator is the one passed to the other service factories.
     */
    fun createAuthenticator(
        authService: Provider<AuthService>,
        tokenManager: ProfileSettingsStore,
        newrelicTracker: PlaybackTelemetry,
    ): Authenticator = TokenRefreshAuthenticator(authService, tokenManager, newrelicTracker)

    /**
     * Builds the ExperimentService provider. Its base URL comes from the caller; getAbTestBaseUrl
     * is the matching URL method here.
     */
    fun createAbTestService(
        header: NetworkHeaderProvider,
        baseUrl: String,
        authenticator: Authenticator,
        context: Context,
        networkManager: NetConfigStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Provider<ExperimentService> =
        LazyServiceProvider(
            modelClass = ExperimentService::class.java,
            context = context,
            baseUrl = baseUrl,
            interceptor = createRequestInterceptor(header, accountManager, deviceManager, tokenManager, versionName),
            authenticator = authenticator,
            networkManager = networkManager,
        )

    fun createRemoteConfig(context: Context): FirebaseRemoteConfig {
        // Sets up the default FirebaseApp from the context before Firebase.remoteConfig is read,
        // because that accessor uses the default app.
        FirebaseApp.initializeApp(context)
        val config = Firebase.remoteConfig
        // With a minimum fetch interval of 3,600 seconds, a fetch within one hour of the last
        // successful one is served from the cached values instead of the network.
        config.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3_600L })
        // Loads in-app defaults from a resource, so keys return these values until fetched values
        // are activated.
        config.setDefaultsAsync(ThemeResources.REMOTE_CONFIG_DEFAULTS_RES_ID)
        // Both set calls return Tasks that are not awaited here, so the instance is returned
        // before its settings and defaults may be applied.
        return config
    }

    /**
     * Each converter builds its own Gson from LazyServiceProvider.defaultGsonBuilder().
     * registerTypeAdapter matches the exact class only, so subclasses of FeedSection or MediaItem2
     * fall back to reflection.
     */
    private fun buildFeedRowConverter(): Converter.Factory {
        val gson =
            LazyServiceProvider.defaultGsonBuilder()
                .registerTypeAdapter(FeedSection::class.java, FeedRowDeserializer())
                .registerTypeAdapter(MediaItem2::class.java, PlayContentDeserializer())
                .create()
        // A new factory and Gson are made on each call, so each service provider that calls this
        // gets its own converter.
        return GsonConverterFactory.create(gson)
    }

    /**
     * Picks the first Environment whose value equals castEnvId. A null id or one that matches no
     * entry falls back to PRODUCTION, so an unknown stored id never selects a non-production host.
     */
    fun resolveApiEnvironment(environmentManager: EnvironmentStore): Environment =
        Environment.values().firstOrNull { it.value == environmentManager.castEnvId }
            ?: Environment.PRODUCTION

    /**
     * Same lookup as resolveApiEnvironment, but keyed on environmentId. Example: if environmentId
     * matches STAGING's value while castEnvId matches nothing, the playlist resolves to STAGING
     * and the API resolves to PRODUCTION.
     */
    fun resolvePlaylistEnvironment(environmentManager: EnvironmentStore): Environment =
        Environment.values().firstOrNull { it.value == environmentManager.environmentId }
            ?: Environment.PRODUCTION

    /**
     * Same lookup as the other resolvers, keyed on discoverEnvId; the three ids are read
     * separately and can disagree.
     */
    fun resolveSocketEnvironment(environmentManager: EnvironmentStore): Environment =
        Environment.values().firstOrNull { it.value == environmentManager.discoverEnvId }
            ?: Environment.PRODUCTION

    /**
     * Shared by SportsApi and DiscoverSocialService, so TypeInfo parses the same way in both.
     */
    private fun buildLeagueScheduleConverter(): Converter.Factory {
        val gson =
            LazyServiceProvider.defaultGsonBuilder()
                .registerTypeAdapter(TypeInfo::class.java, LeagueScheduleItemDeserializer())
                .create()
        // Gson applies a registered adapter wherever TypeInfo is the declared type, including
        // nested fields, not only at the top level of a response.
        return GsonConverterFactory.create(gson)
    }

    /**
     * Registers adapters for two types in one Gson, so a ContentItem nested inside a MediaItem2,
     * or the other way around, is also parsed by its own deserializer.
     */
    private fun buildPlayContentConverter(): Converter.Factory {
        val gson =
            LazyServiceProvider.defaultGsonBuilder()
                .registerTypeAdapter(MediaItem2::class.java, PlayContentDeserializer())
                .registerTypeAdapter(ContentItem::class.java, ContentDeserializer())
                .create()
        return GsonConverterFactory.create(gson)
    }

    /**
     * Registers only ContentDeserializer; MediaItem2 fields in these responses use the default
     * reflective parsing.
     */
    private fun buildContentConverter(): Converter.Factory {
        val gson =
            LazyServiceProvider.defaultGsonBuilder()
                .registerTypeAdapter(ContentItem::class.java, ContentDeserializer())
                .create()
        return GsonConverterFactory.create(gson)
    }

    /**
     * Each call makes a new AuthHeaderInterceptor, so no two service providers built here share an
     * interceptor instance, even with the same header provider.
     */
    private fun createRequestInterceptor(
        header: NetworkHeaderProvider,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        tokenManager: ProfileSettingsStore,
        versionName: String,
    ): Interceptor = AuthHeaderInterceptor(header, accountManager, deviceManager, tokenManager, versionName)

    companion object
}
