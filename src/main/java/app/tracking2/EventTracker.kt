/*
 * Process-wide tracker created once by getOrCreate. getOrCreate uses double-checked locking on the
 * companion and a volatile field, and publishes the instance only after its components are built.
 * Creation wires the identifier and locale managers with the configuration's providers, derives
 * LoggerSettings, sets AppLogger's switch from the debug flag, and builds the LogClient that
 * receives tracked events. Later getOrCreate calls return the existing instance and ignore their
 * context and configuration.
 */
package app.tracking2

import android.content.Context
import app.network2.ExtraInfo

class EventTracker private constructor() {
    companion object {
        @Volatile
        private var instance: EventTracker? = null
        fun requireInstance(): EventTracker {
            // Throws NullPointerException if getOrCreate has not yet created the instance.
            return instance!!
        }
        /**
         * Null until getOrCreate has created the instance.
         */
        fun getInstance(): EventTracker? {
            return instance
        }
        fun getOrCreate(context: Context, configuration2: Configuration2?): EventTracker? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val eventTracker = EventTracker()
                        eventTracker.initializeComponents(context, configuration2)
                        instance = eventTracker
                    }
                }
            }
            return instance
        }
    }
        	private lateinit var identifierManager: IdentifierManager
            private lateinit var eventManager: LogClient
    	private fun initializeComponents(
        context: Context,
        configuration2: Configuration2?
    ) {
            val idManager: IdentifierManager = IdentifierManager.create(context)
    		if (configuration2 != null) {
    			idManager.setClientIdProvider(configuration2.clientIdProvider)
    			idManager.setDeviceIdProvider(configuration2.deviceIdProvider)
    		}
    		// Assigned before LogClient.create, which takes this field. Reading the lateinit field
    		// before this assignment would throw.
    		this.identifierManager = idManager
            val localeManager: LocaleManager = LocaleManager.create()
    		if (configuration2 != null) {
    			localeManager.setLanguageProvider(configuration2.languageProvider)
    			localeManager.setRegionProvider(configuration2.regionProvider)
    		}
            val loggerSettings: LoggerSettings = LoggerSettings(configuration2)
    		AppLogger.setEnabled(loggerSettings.isDebug)
    		this.eventManager = LogClient.create(
    			context,
    			loggerSettings,
    			localeManager,
    			this.identifierManager,
    			configuration2?.httpEventListenerFactory
    		)
        }

    	fun track(event: Event2?) {
    		trackEvent(event)
    	}
        	fun trackEvent(event: Event2?, info: ExtraInfo? = null) {
    		// A null event is dropped. Other events go to the singleton's LogClient, which is this
    		// object's, since only getOrCreate calls the private constructor.
    		if (event != null) {
    			val currentInstance = instance
    			if (currentInstance != null) {
    				currentInstance.eventManager.log(event, info)
    			}
    		}
    	}
}
