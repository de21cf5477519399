/*
 * Assembles a ChatMain session around a single ChatContext that every collaborator built here
 * receives. createSession builds the broadcaster first, because the context takes it as an
 * argument, then derives the remaining parts from that context and hands them all to ChatMain. The
 * Connection is obtained through the injected WebSocketClientProvider, so a different client can
 * be substituted without changing this wiring.
 */
package app.session

import android.content.Context
import app.ads.AdsResponse
import app.channel.cache.LocalCacheConfig
import app.chat.ChatContext
import app.chat.ChatMain
import app.connection.Connection
import app.connection.WebSocketClientImpl
import app.core.AppStateHandler
import app.core.Broadcaster
import app.core.NetworkReceiver
import app.delivery.DeliveryQueue
import app.events.ConnectionEventHandler
import app.userevent.UserEventHandler
import java.io.IOException
import session.SessionManager2

/**
 * When no provider is passed, this anonymous object delegates to the companion's
 * createDefaultClient, giving a WebSocketClientImpl.
 */
class SessionFactory(private val webSocketClientProvider: WebSocketClientProvider = object : WebSocketClientProvider {
    override fun createClient(context: ChatContext): Connection {
        return createDefaultClient(context)
    }
}) {
    @Throws(IOException::class)
    fun createSession(
        appId: String,
        applicationContext: Context,
        applicationStateHandler: AppStateHandler,
        networkReceiver: NetworkReceiver,
        useLocalCache: Boolean,
        localCacheConfig: LocalCacheConfig,
    ): ChatMain {
        val broadcaster = Broadcaster<AdsResponse>(true)
        val context = ChatContext(appId, useLocalCache, localCacheConfig, applicationContext, broadcaster, applicationStateHandler.sdkVersion)
        // The same queue instance goes to both event handlers and to ChatMain, so they share one
        // delivery pipeline.
        val deliveryQueue = DeliveryQueue()
        val sessionManager = SessionManager2(context)
        val webSocketClient = webSocketClientProvider.createClient(context)
        val connectionEventHandler = ConnectionEventHandler(context, deliveryQueue)
        val userEventHandler = UserEventHandler(applicationContext, context, deliveryQueue)
        return ChatMain(
            appId,
            applicationStateHandler,
            networkReceiver,
            broadcaster,
            context,
            deliveryQueue,
            sessionManager,
            webSocketClient,
            userEventHandler,
            connectionEventHandler)
    }

    companion object {
        private fun createDefaultClient(context: ChatContext): Connection {
            return WebSocketClientImpl(context)
        }
    }
}
