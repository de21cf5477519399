/*
 * Builds the event logging pipeline once and forwards each logged event into it. The factory feeds
 * metadata collection, timestamp formatting, JSON transformation and URL lookup into request
 * building. It puts a batching sender configured by settingData.batchSetting in front of the
 * request sender and passes everything to an EventDispatcher. log only calls the dispatcher's
 * track method with the event and extra info.
 */
package app.tracking2

import android.content.Context
import app.batching2.BatchingSenders
import app.network2.ClientProvider
import app.network2.ExtraInfo
import app.network2.EventRequestFactory
import app.network2.RequestClientFactory
import app.network2.RequestSender
import app.network2.UrlProvider

class LogClient(
    private val eventHandler: EventDispatcher
) {

    fun log(event: Event2, callback: ExtraInfo?) {
        eventHandler.track(event, callback)
    }

    companion object Factory {
        fun create(
            context: Context,
            settingData: LoggerSettings,
            localeManager: LocaleManager,
            identifierManager: IdentifierManager,
            httpEventListenerFactory: ClientProvider.Factory?
        ): LogClient {
            val metaDataProvider = SessionMetaDataProvider(context, identifierManager, settingData)
            val timestampFormatter = TimestampFormatter()
            val eventJsonTransformer = EventJsonTransformer()
            val urlProvider = UrlProvider(settingData, localeManager)
            val eventRequestFactory = EventRequestFactory(eventJsonTransformer, urlProvider)
            val httpEventListener = httpEventListenerFactory?.create()

            // Currently doesn't support providing custom listener
            val clientProvider = RequestClientFactory(null)
            // Requests come from the factory, which pairs the JSON transformer with the URL
            // provider.
            val requestSender = RequestSender(eventRequestFactory, clientProvider)
            val sender = BatchingSenders.Default.wrap(requestSender, settingData.batchSetting)
            // The dispatcher shares localeManager with the UrlProvider.
            val eventDispatcher = EventDispatcher(metaDataProvider, settingData, timestampFormatter, localeManager, sender)

            return LogClient(
                eventDispatcher
            )
        }
    }
}
