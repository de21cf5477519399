/*
 * Bridges the Cast framework's session and cast-state callbacks to one optional
 * CastSessionListener. No callbacks arrive until setListening(true) registers this tracker on the
 * shared CastContext. Each session lifecycle callback becomes onSessionStateChanged with a fixed
 * integer and the manager's current session. Ending or failing then calls onSessionCleared, while
 * starting or resuming calls onSessionAvailable. Cast-state changes shrink to one onCastAvailable
 * call for each stretch of states other than NO_DEVICES_AVAILABLE, tracked in castStateNotified.
 */
package app.cast4

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import logging.Logger

/**
 * The listener argument only seeds the mutable listener property, which can be swapped or cleared
 * later; every callback reads it fresh through a safe call.
 */
class CastSessionTracker(private val appContext: Context, listener: CastSessionTracker.CastSessionListener? = null) : SessionManagerListener<CastSession>, CastStateListener {
    /**
     * Only onSessionStateChanged must be implemented; the other three callbacks default to doing
     * nothing.
     */
    abstract class CastSessionListener {
        abstract fun onSessionStateChanged(status: Int, session: CastSession?)
        open fun onSessionCleared() { }
        open fun onCastAvailable() {}
        open fun onSessionAvailable(session: CastSession?) {}
    }

    var castContext: CastContext?
        private set
    /**
     * Set to true once onCastAvailable has fired and reset to false on NO_DEVICES_AVAILABLE, so
     * availability is announced once per move out of the no-devices state.
     */
    private var castStateNotified: Boolean = false
    var listener: CastSessionTracker.CastSessionListener? = null

    init {
        castContext = CastContext.getSharedInstance(appContext)
        this.listener = listener
    }

    /**
     * Pushes the current state on demand; here status is the CastContext's castState value,
     * whereas the session callbacks below pass their own fixed codes through the same parameter.
     * Does nothing while castContext is null.
     */
    fun notifyCastState() {
        castContext?.let { castContext ->
            val castState = castContext.castState
            listener?.onSessionStateChanged(castState, getCurrentSession())
        }
    }

    fun setListening(listening: Boolean) {
        if (listening) {
            // Removing before adding means repeated calls with true still leave this tracker
            // registered once with each source.
            castContext?.sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
            castContext?.sessionManager?.addSessionManagerListener(this, CastSession::class.java)
            castContext?.removeCastStateListener(this)
            castContext?.addCastStateListener(this)
        } else {
            castContext?.sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
            castContext?.removeCastStateListener(this)
        }
    }

    /* SessionManagerListener methods */
    override fun onSessionEnded(session: CastSession, error: Int) {
        Logger.log("onSessionEnded")
        // Each session callback reports getCurrentSession() from the session manager, not the
        // session argument it received; this one passes status 8 and then clears the client's
        // session.
        listener?.onSessionStateChanged(8, getCurrentSession())
        listener?.onSessionCleared()
    }

    override fun onSessionEnding(session: CastSession) {
        Logger.log("onSessionEnding")
        listener?.onSessionStateChanged(7, getCurrentSession())
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        Logger.log("onSessionResumeFailed")
        listener?.onSessionStateChanged(6, getCurrentSession())
        listener?.onSessionCleared()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        Logger.log("onSessionResumed")
        listener?.onSessionStateChanged(5, getCurrentSession())
        // Like onSessionStarted, this passes the callback's own session argument to
        // onSessionAvailable, not the manager's current session.
        listener?.onSessionAvailable(session)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        Logger.log("onSessionResuming")
        listener?.onSessionStateChanged(4, getCurrentSession())
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        Logger.log("onSessionStartFailed")
        listener?.onSessionStateChanged(3, getCurrentSession())
        listener?.onSessionCleared()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        Logger.log("onSessionStarted")
        listener?.onSessionStateChanged(2, getCurrentSession())
        listener?.onSessionAvailable(session)
    }

    override fun onSessionStarting(session: CastSession) {
        Logger.log("onSessionStarting")
        listener?.onSessionStateChanged(1, getCurrentSession())
    }

    /* For CastStateListener methods */
    override fun onCastStateChanged(state: Int) {
        Logger.log("cast state: $state")
        // Example: NO_DEVICES_AVAILABLE followed by two other states fires onCastAvailable once,
        // on the first of the two; a later NO_DEVICES_AVAILABLE arms it again.
        when (state) {
            CastState.NO_DEVICES_AVAILABLE -> {
                castStateNotified = false
            }
            else -> {
                if (castStateNotified.not()) {
                    castStateNotified = true
                    listener?.onCastAvailable()
                }
            }
        }
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        Logger.log("onSessionSuspended")
        // Suspension reports status 9 but neither clears nor announces a session.
        listener?.onSessionStateChanged(9, getCurrentSession())
    }

    fun getCurrentSession(): CastSession? = castContext?.sessionManager?.currentCastSession

    fun getDeviceName() : String? {
        val session = getCurrentSession()
        // Gives an empty string rather than null when there is no session or no device name, even
        // though the return type is nullable.
        return session?.castDevice?.friendlyName ?: ""
    }

    fun isSessionConnected(): Boolean{
        val castSession = getCurrentSession()
        // False both when there is no current session and when a session exists but is not
        // connected.
        return castSession != null && castSession.isConnected
    }
}
