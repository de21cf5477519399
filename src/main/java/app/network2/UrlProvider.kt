/*
 * Builds the event submit URL from the logger settings. V1 puts the app code as a path segment
 * after the submit path on the configured endpoint. V2 fills the locale region into a {marketCode}
 * placeholder in the endpoint and adds no app code. Both versions use "bulksubmit" for bulk
 * requests and "submit" otherwise.
 */
package app.network2

import android.net.Uri
import app.tracking2.ApiVersion
import app.tracking2.LocaleManager
import app.tracking2.LoggerSettings

internal class UrlProvider(
    private val settingData: LoggerSettings,
    private val localeManager: LocaleManager
) {
    private fun buildV1Url(protocol: String, requestBaseUrl: String, appCode: String, isBulkSubmit: Boolean): Uri =
        Uri.Builder()
            .scheme(protocol)
            .encodedAuthority(requestBaseUrl)
            .appendPath(if (isBulkSubmit) REQUEST_PATH_BULK_SUBMIT else REQUEST_PATH_SUBMIT)
            .appendPath(appCode)
            .build()

    private fun buildV2Url(protocol: String, requestBaseUrl: String, region: String?, isBulkSubmit: Boolean): Uri =
        Uri.Builder()
            .scheme(protocol)
            .encodedAuthority(buildMarketUrl(requestBaseUrl, region))
            .appendPath(if (isBulkSubmit) REQUEST_PATH_BULK_SUBMIT else REQUEST_PATH_SUBMIT)
            .build()

    fun getRequestUrl(isForBulkRequest: Boolean): String = when (settingData.version) {
        ApiVersion.V1 -> buildV1Url(settingData.protocol, settingData.endpoint, settingData.appCode, isForBulkRequest)
        ApiVersion.V2 -> buildV2Url(
            settingData.protocol,
            settingData.endpoint,
            localeManager.getRegion(),
            isForBulkRequest
        )
    }.toString()

    companion object {
        private const val REQUEST_PATH_SUBMIT = "submit"
        private const val REQUEST_PATH_BULK_SUBMIT = "bulksubmit"

        // For example, endpoint "{marketCode}.base" with region DE gives "DE.base". A null, empty
        // or UNKNOWN region (in any case) gives "base".
        private fun buildMarketUrl(url: String, region: String?) =
            if (region.isNullOrEmpty() || region.equals("UNKNOWN", true))
                // The placeholder is removed together with its following dot; if the endpoint
                // lacks exactly "{marketCode}.", it is left unchanged.
                url.replace("{marketCode}.", "")
            else
                url.replace("{marketCode}", region)
    }

}
