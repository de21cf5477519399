/*
 * Drives a per-user connection state machine by posting WebSocket callbacks, session callbacks,
 * login results and public requests to eventExecutor, where the current state object decides what
 * to do and calls back through the ConnectionController methods. Every transition goes through
 * changeState2, which runs the exit and enter hooks and dispatches a matching ConnectionEvent. The
 * state timer and the delay timer feed their expiry back through the same executor, while runAsync
 * work goes to a separate executor. destroy detaches the listeners, cancels both timers and shuts
 * down both executors.
 */
package app.stats

import androidx.annotation.VisibleForTesting
import app.chat.ChatContext
import app.command.ErrorCommand2
import app.command.LoginResult
import app.connection.Connection
import app.connection.ConnectionListener
import app.core2.Either
import app.core2.PaymentConfirmationState
import app.core2.executeSafely
import app.core2.submitSafely
import app.stats2.StatsManager
import app.userevent.CurrentUserManager
import broadcast.Broadcaster
import com.sendbird.android.exception.SendbirdException
import command.Command
import dispatcher.ConnectionEventListener
import dispatcher.EventDispatcher
import event.CloseEvent
import event.ConnectEvent
import event.ConnectionEvent
import event.ContentRepository
import event.DisconnectEvent
import event.ErrorEvent
import event.LoginEvent
import event.ReconnectEvent
import executor.ExecutorFactory
import handler.CompletionHandler
import handler.ConnectHandler
import handler.ConnectionHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import logging.Logger
import session.ContentDetailPlayerViewModelName
import session.SessionListener
import state.AbtestInteractor
import state.Attachment
import state.ClosedState
import state.ConnectingState
import state.DisconnectedState
import state.IdleState
import state.LoginState
import state.ReconnectWaitState

/**
 * Connection state manager for given chat context.
 *
 * It consumes various events to drive state machine and handles communications to external components such as the web socket client.
 * Note that session key management is offloaded to external component, [ContentDetailPlayerViewModelName].
 *
 * Note also that, state transitions are restricted in event executor.
 */
class ConnectionStateManager (
    sendbirdContext: ChatContext,
    val userId: String,
    private val eventDispatcher: EventDispatcher,
    private val wsClient: Connection,
    override val currentUserManager: CurrentUserManager,
    private val sessionManager: ContentDetailPlayerViewModelName,
    statCollector: StatsManager,
    private val broadcaster: Broadcaster<
            ConnectionHandler
            >
) : ConnectionController, SessionListener, ConnectionEventListener {
    private val context: ChatContext = sendbirdContext
    /**
     * State callbacks are posted here, so they run off the caller's thread; handleEvent
     * additionally blocks until its task finishes.
     */
    private val eventExecutor: ExecutorService = ExecutorFactory.createExecutor("csm-e")
    /**
     * Kept apart from eventExecutor, so runAsync work does not wait behind queued state events.
     */
    private val highPriorityExecutor: ExecutorService = ExecutorFactory.createExecutor("csm-he")

    /**
     * Records the host URL on every connect attempt and every LoginResult command before the state
     * sees it.
     */
    override val connectionStats: EventReporter = EventReporter(sendbirdContext, statCollector)

    /**
     * Written by connectWithSession and read at run time by connectSocket, reconnect2 and the
     * ConnectEvent built in notifyStateChange.
     */
    val config: ConnectionConfig = ConnectionConfig()

    /**
     * Starts at IdleState and is replaced here only by changeState2, although stateRef exposes the
     * reference itself.
     */
    private val state = AtomicReference<AbtestInteractor>(IdleState)
    val stateRef get() = state

    /**
     * Sum of the connection and response timeouts, converted from seconds to milliseconds; for
     * example, 10 and 15 give 25000.
     */
    override val reconnectTimeout get() = TimeUnit.SECONDS.toMillis((context.requestBuffer.connectionTimeout() + context.requestBuffer.responseTimeout()).toLong())

    /**
     * At most one state timer is held; startStateTimer2 cancels the previous one before creating
     * the next.
     */
    private var stateTimer: PaymentConfirmationState? = null
    /**
     * Set by startDelayTimer only when a positive wait remains; cleared by cancelDelayTimer and
     * destroy.
     */
    private var delayTimer: PaymentConfirmationState? = null

        /**
         * Stateless broadcast actions, one instance each, passed by notifyConnected,
         * notifyReconnected and notifyLoggedOut.
         */
        private object ConnectedBroadcast : (ConnectionHandler) -> Unit {
            override fun invoke(p1: ConnectionHandler) {
                p1.onConnected()
            }
        }
        private object ReconnectedBroadcast : (ConnectionHandler) -> Unit {
            override fun invoke(p1: ConnectionHandler) {
                p1.onReconnected()
            }
        }
        private object LoggedOutBroadcast : (ConnectionHandler) -> Unit {
            override fun invoke(p1: ConnectionHandler) {
                p1.onLoggedOut()
            }
        }
        /**
         * Forwards socket callbacks onto eventExecutor so the current state handles them like any
         * other event; incoming messages are ignored.
         */
        private val wsListener: ConnectionListener = object : ConnectionListener {

        override fun onConnected() {
            eventExecutor.executeSafely {
                state.get().onWebSocketConnected(this@ConnectionStateManager)
            }
        }

        override fun onDisconnected(ok: Boolean, t: SendbirdException) {
            // Disconnect and reconnect-failure callbacks reach the state only when ok is true;
            // otherwise they are dropped.
            if (ok) {
                eventExecutor.executeSafely {
                    state.get().onWebSocketDisconnected(this@ConnectionStateManager, t)
                }
            }
        }

        override fun onReconnectFailed(ok: Boolean, t: SendbirdException) {
            if (ok) {
                eventExecutor.executeSafely {
                    state.get().onWebSocketReconnectFailed(this@ConnectionStateManager)
                }
            }
        }

        override fun onMessage(payload: String) = Unit
    }

    /**
     * Both registrations are undone in destroy.
     */
    init {
        wsClient.addListener(wsListener)
        sessionManager.setListener(this)
    }

    /**
     * Calls the client directly, not through eventExecutor, so the state learns of the disconnect
     * only through onDisconnected.
     */
    override fun tryDisconnect() {
        Logger.debug("tryDisconnect")
        wsClient.disconnect()
    }


    /**
     * Synchronized so the token and host are updated together; the connect runs later on
     * eventExecutor and reads whatever config holds at that moment.
     */
    @Synchronized
    fun connectWithSession(authToken: String?, wsHost: String?, handler: ConnectHandler?) {
        config.update(authToken, wsHost)
        eventExecutor.executeSafely { state.get().connect(this, handler) }
    }

    /**
     * Listeners are removed before disconnecting, so the socket closing does not call back into
     * the state machine; the executors are shut down last, which still lets already queued tasks
     * run.
     */
    fun destroy() {
        Logger.info("ConnectionStateManager destroy called")

        sessionManager.setListener(null)
        eventDispatcher.unsubscribe(this)

        wsClient.removeListener(wsListener)
        wsClient.disconnect()
        stateTimer?.cancel(true)
        stateTimer = null
        delayTimer?.cancel(true)
        delayTimer = null
        eventExecutor.shutdown()
        highPriorityExecutor.shutdown()
    }

    /**
     * When submitSafely returns null, the method returns without waiting.
     */
    fun handleEvent(handler: CompletionHandler?) {
        eventExecutor.submitSafely { state.get().handleEvent(this, handler) }?.get()
    }

    /**
     * States are compared by stateName, so a destination with the same name is a no-op returning
     * false. context.stopped is set to true only when entering LoginState. The old state's onExit
     * runs before the new state's onEnter, the event goes to the dispatcher after both, and
     * onStateDispatched runs last.
     */
    override fun changeState2(destination: AbtestInteractor): Boolean {
        val current = state.get()
        Logger.debug("changeState(current: $current, destination: $destination)")
        if (current.stateName() == destination.stateName()) {
            return false
        }
        context.stopped.set(destination is LoginState)
        state.getAndSet(destination)?.onExit(this)
        destination.onEnter(this)
        notifyStateChange(current, destination)
        destination.onStateDispatched(this)
        return true
    }

    /**
     * Maps the destination state to at most one event; unlisted destinations dispatch nothing.
     */
    @VisibleForTesting
    fun notifyStateChange(currentState: AbtestInteractor, destinationState: AbtestInteractor) {
        val e: ConnectionEvent
        when (destinationState) {
            is ConnectingState -> {
                e = ConnectEvent(userId, config.authToken)
            }
            is LoginState -> {
                // Entering LoginState yields LoginEvent from ConnectingState, ReconnectEvent from
                // Attachment, and no event from any other state.
                if (currentState is ConnectingState) {
                    e = LoginEvent(destinationState.result())
                } else if (currentState is Attachment) {
                    e = ReconnectEvent(destinationState.result())
                } else {
                    return
                }
            }
            is ReconnectWaitState -> {
                e = ErrorEvent(destinationState.error())
            }
            is DisconnectedState -> {
                e = DisconnectEvent
            }
            is Attachment -> {
                e = ContentRepository(destinationState.cause())
            }
            is ClosedState -> {
                e = CloseEvent(destinationState.reason())
            }

            else -> return
        }
        // The third argument is true only for CloseEvent, LoginEvent and ReconnectEvent.
        eventDispatcher.dispatch(
            e,
            this,
            e is CloseEvent || e is LoginEvent || e is ReconnectEvent
        )
    }

    /**
     * Only LoginResult commands are reported and passed to the state, yet every command has its
     * completion handler called immediately, without waiting for the state to process it.
     */
    override fun sendCommand(command: Command, completionHandler: () -> Unit) {
        if (command is LoginResult) {
            connectionStats.reportCommand(command)
            eventExecutor.executeSafely { state.get().onLoginResult(this, command) }
        }
        completionHandler()
    }

    /**
     * In LoginState the socket is stopped first. The wait is the event queue's delay minus 500 ms:
     * a delay of 3000 gives a 2500 ms timer, while 500 or less skips the timer and posts
     * onDelayTimerExpired at once.
     */
    fun startDelayTimer() {
        if (state.get() is LoginState) {
            stopWebSocket()
        }
        val remained = context.eventQueue.delayDuration() - 500L
        if (remained > 0) {
            delayTimer = PaymentConfirmationState("csm-bcd", Math.max(remained, 0)) {
                scheduleTimeout()
            }.also { it.start() }
        } else {
            scheduleTimeout()
        }
    }

    /**
     * Reads the state when the task runs, so whichever state is current at expiry receives the
     * call.
     */
    private fun scheduleTimeout() {
        eventExecutor.executeSafely { stateRef.get().onDelayTimerExpired(this) }
    }

    /**
     * The current state is informed even when no delay timer was running.
     */
    fun cancelDelayTimer() {
        delayTimer?.cancel(true)
        delayTimer = null

        eventExecutor.executeSafely { state.get().onDelayTimerCancelled(this) }
    }

    /**
     * Authenticates with the user id and the auth token from config, unlike reconnect2, which
     * sends only the session key.
     */
    @Throws(SendbirdException::class)
    override fun connectSocket() {
        Logger.debug("tryConnect")
        connectionStats.setHostUrl(config.wsHostUrl)

        wsClient.connect2(Either.Left(Pair(userId, config.authToken)), config.wsHostUrl)
    }

    /**
     * A null or empty session key throws with code 800110 instead of connecting, and the host URL
     * is then not recorded.
     */
    @Throws(SendbirdException::class)
    override fun reconnect2() {
        val key = sessionManager.sessionKey()
        Logger.debug("tryReconnect. hasSessionKey: ${!key.isNullOrEmpty()}.")
        if (key.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        } else {
            connectionStats.setHostUrl(config.wsHostUrl)

            wsClient.connect2(Either.Right(key), config.wsHostUrl)
        }
    }

    /**
     * When the delay elapses, onStateTimerExpired goes to the state current at that moment, not
     * necessarily the one that started the timer.
     */
    override fun startStateTimer2(delayMs: Long) {
        Logger.info("[${state.get().stateName()}] startStateTimer(delay: $delayMs)")
        stateTimer?.cancel(true)
        stateTimer = PaymentConfirmationState("csm-sst", delayMs) {
            eventExecutor.executeSafely { state.get().onStateTimerExpired(this) }
        }.also { it.start() }
    }

    /**
     * Stores the logged-in user and passes the login settings to the event queue that
     * startDelayTimer later reads its delay from.
     */
    override fun onUserEvent(command: LoginResult.LoginSuccess) {
        currentUserManager.onLogin(command)
        context.eventQueue.update(command.settings())
    }

    /**
     * When the factory returns null for the exception, nothing is dispatched; otherwise the
     * command is marked manual and dispatched with the flag true.
     */
    override fun refreshSession(expr: SendbirdException) {
        Logger.debug("refreshSession. e: $expr")
        ErrorCommand2.FACTORY.from(expr)?.let { command ->
            Logger.debug("manual expr command: $command")
            command.setManual(true)
            eventDispatcher.dispatch(command, this, true)
        }
    }

    /**
     * Posts a reconnect only while in ReconnectWaitState, but the state may change before the task
     * runs, and whichever state is current then receives the call.
     */
    fun reconnectInternal() {
        if (state.get() is ReconnectWaitState) {
            eventExecutor.executeSafely { state.get().reconnect(this, false) }
        }
    }

    override fun stopStateTimer2() {
        Logger.info("[${state.get().stateName()}] stopStateTimer()")
        stateTimer?.cancel(true)
        stateTimer = null
    }

    /**
     * Tells the state whether the app is in the foreground.
     */
    fun requestSessionKey() {
        eventExecutor.executeSafely { state.get().requestSessionKey(this, context.isActive) }
    }

    fun requestDisconnect() {
        eventExecutor.executeSafely { state.get().requestDisconnect(this) }
    }

    /**
     * Uses plain execute, unlike the executeSafely and submitSafely calls used for state events.
     */
    override fun runAsync(lambda: () -> Unit) {
        highPriorityExecutor.execute { lambda.invoke() }
    }

    /**
     * The returned future is not awaited, so this returns before the state handles the error.
     */
    override fun onSessionError(t: SendbirdException) {
        eventExecutor.submitSafely { state.get().onSessionError(this, t) }
    }

    override fun onSessionUpdated() {
        eventExecutor.executeSafely { state.get().onSessionUpdated(this) }
    }

    override fun onSessionRevoked() {
        eventExecutor.submitSafely { state.get().onSessionRevoked(this) }
    }

    override fun stopWebSocket() {
        wsClient.stop()
    }

    override fun hasSessionKey(): Boolean {
        return sessionManager.hasSessionKey()
    }

    /**
     * The lambda runs with each ConnectionHandler as receiver, so userId must be qualified with
     * the manager.
     */
    override fun broadcastUserConnected() {
        broadcaster.broadcast { onUserConnected(this@ConnectionStateManager.userId) }
    }

    override fun broadcastUserDisconnected() {
        broadcaster.broadcast { onUserDisconnected(this@ConnectionStateManager.userId) }
    }

    override fun notifyConnected() {
        broadcaster.broadcast(ConnectedBroadcast)
    }

    override fun notifyReconnected() {
        broadcaster.broadcast(ReconnectedBroadcast)
    }

    override fun notifyLoggedOut() {
        broadcaster.broadcast(LoggedOutBroadcast)
    }

    override fun isNetworkConnected(): Boolean {
        return context.isNetworkActive
    }

    override fun isAppForeground(): Boolean {
        return context.isActive
    }
}
