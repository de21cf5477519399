/*
 * Runs one Robolectric test that calls two backend endpoints through the app's own network
 * classes, built by hand. The test starts a StandInBackend before and stops it after. In between,
 * one ObscuredSecurePreferences object backs the token store, the device store and the account
 * preferences. These stores, with an inline ApiConfig, feed AuthHeaders and an
 * AuthHeaderInterceptor. A local helper wraps each service interface in a LazyServiceProvider
 * aimed at Environment.localUrl("/"). Each suspend call is awaited with runBlocking before its
 * result is checked.
 */
package app.network3

import android.app.Application
import android.content.Context
import app.api.AuthService
import app.auth.storage.ObscuredSecurePreferences
import app.config.AccountPreferences
import app.config.DeviceTypeProvider
import app.config.NetConfigStore
import app.config.SharedPrefsDeviceStore
import app.config.TokenStore
import app.headers.AuthHeaders
import app.model.CertificatePin
import app.model.Environment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

/**
 * The app's services, built as its DI builds them (LazyServiceProvider with the auth header
 * interceptor and the lenient Gson), reach the backend: the login page's public key and the sports
 * schedule. The network config store and API config are the app's interfaces, answered here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServiceClientTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = StandInBackend.start() }
    @After fun stop() { backend.stop() }

    @Test fun loginKeyAndScheduleComeThroughTheAppsClient() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The context is typed as Context, so it is cast back to the Application that
        // getApplication returned.
        val prefs = ObscuredSecurePreferences(context as Application)
        val tokens = TokenStore(prefs)
        // The device reports a phone, neither tablet nor TV, and this same store goes both into
        // AuthHeaders and into the interceptor.
        val device = SharedPrefsDeviceStore(context, prefs, object : DeviceTypeProvider {
            override val isTablet = false
            override val isTv = false
        })
        val account = AccountPreferences(prefs)
        // Every getter answers an empty string or an empty pin list, and every setter drops its
        // value. The pin version never reads as outdated.
        val net = object : NetConfigStore {
            override val signInUrl = ""; override val findIdUrl = ""; override val findPwdUrl = ""
            override val clipsCollectionUrl = ""; override val certificatePins = emptyList<CertificatePin>()
            override fun setFirebaseDbUrls(v: List<String>) {}; override fun setSignInUrl(v: String) {}
            override fun setFindIdUrl(url: String) {}; override fun setFindPwdUrl(url: String) {}
            override fun setClipsCollectionUrl(url: String) {}; override fun set2FASelectUrl(url: String) {}
            override fun set2FAInputUrl(url: String) {}; override fun isSslCertificatePinOutdated() = false
            override fun updateSslCertificatePinVersion() {}; override fun get2FASelectUrl() = ""
            override fun get2FAInputUrl() = ""
        }
        // The base URL here is Environment.localUrl() with no path, while the providers below are
        // given localUrl("/").
        val apiConfig = object : app.config.ApiConfig {
            override val clientId = ""; override val clientSecret = ""; override val baseUrl = Environment.localUrl()
            override val loginUrl = ""; override val locale = "ko"; override val apiKey = "key"
        }
        // Each call builds a new provider and a new interceptor, so the two services share only
        // the stores behind them.
        fun <T> service(type: Class<T>) = LazyServiceProvider(
            modelClass = type,
            context = context,
            baseUrl = Environment.localUrl("/"),
            interceptor = AuthHeaderInterceptor(AuthHeaders(apiConfig, tokens, device), account, device, tokens, "1.0.0"),
            networkManager = net,
        )
        // The public key and the key id must both be non-empty.
        val key = runBlocking { service(AuthService::class.java).get().getPublicKey() }.data
        assertTrue(key.publicKey.isNotEmpty())
        assertEquals(false, key.keyId.isEmpty())

        val schedule = runBlocking {
            // Only "ko" and "KR" are set, and the other five arguments are empty strings.
            service(app.api.SportsApi::class.java).get().getSchedule("ko", "", "", "KR", "", "", "")
        }
        // A null data field becomes an empty list, so a missing list fails the next assertion with
        // its message rather than throwing.
        val events = schedule.data.orEmpty()
        assertTrue("schedule has events", events.isNotEmpty())
        // all() is true on an empty list, which is why the line above checks for events first;
        // isNullOrEmpty rejects both null and empty ids.
        assertTrue("events parse into LiveContent with ids", events.all { !it.id.isNullOrEmpty() })
    }
}
