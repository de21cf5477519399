/*
 * Starts the Amp SDK. A configuration is built from the stored environment id and from a header
 * provider backed by the account manager, then rebuilt with logging and upload switched on, and
 * passed to Amp.start.
 */
package app.config2

import android.app.Application
import amp.Amp
import amp.BuildType
import app.config.AccountManager
import app.config.EnvironmentStore
import app.model.Environment
import app.params.StringMapProvider

class SdkInitializer(
    private val accountManager: AccountManager,
    private val environmentManager: EnvironmentStore
) {

    fun initialize(application: Application) {
        // The map is rebuilt on each getHeaders call, so it carries the account values current at
        // that moment; any of them may be null.
        val headers = object : StringMapProvider {
            override fun getHeaders(): Map<String, String?>? {
                return mapOf(
                    "memberSrl" to accountManager.memberSrl,
                    "accountId" to accountManager.accountId,
                    "profileId" to accountManager.profileId
                )
            }
        }
        // Development maps to DEV, production to PROD, and any other environment id to RC; the FPS
        // and sampling producers always return true.
        val configuration = Amp.Configuration(
            buildType = when(environmentManager.environmentId) {
                Environment.DEVELOPMENT.value -> BuildType.DEV
                Environment.PRODUCTION.value -> BuildType.PROD
                else -> {
                    BuildType.RC
                }
            },
            logDrawFpsEnabledProducer = { true },
            activityLevelSamplingEnabledProducer = {true},
            samplingEnabledProducer = { true },
            headersProvider = headers
        )
        // Logging and upload are on in the configuration Amp starts with (crash reports are sent only with logging on).
        val started = Amp.Configuration.Builder(configuration).apply {
            setLogEnabled(true)
            setUploadEnabled(true)
        }.build()
        Amp.start(
            application = application,
            config = started
        )
    }

    companion object
}
