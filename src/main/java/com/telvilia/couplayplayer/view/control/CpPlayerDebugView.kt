/*
 * Keeps an on-screen, time-stamped log of player activity for debugging. refresh clears any
 * earlier session, registers the listener as a tracker on the player, starts collecting its player
 * and content state flows, and shows the view. Every event goes through appendLog. reset hides the
 * view, empties the text, removes the tracker and cancels the collection jobs, and refresh calls
 * it first so the listener is not registered twice and old collectors stop.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.player.CpPlayer
import app.player.events.NoOpPlayerEventListener
import app.player.events.SideEffect
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R
import kotlinx.coroutines.Job
import player.command.Timestamped
import player.state.PlayerInfo
import player.state.SessionInfo
import java.text.SimpleDateFormat
import java.util.Date

class CpPlayerDebugView(context: Context, private val player: CpPlayer): AppCompatTextView(context) {
    private val playerListener = object : NoOpPlayerEventListener() {
        override fun onAction(sessionInfo: SessionInfo, action: Timestamped, playerInfo: PlayerInfo, value: ContentState) {
            appendLog(">> Action $action")
        }

        override fun onSideEffect(sessionInfo: SessionInfo, sideEffect: SideEffect, playerInfo: PlayerInfo, value: ContentState) {
            appendLog("<< sideEffect - ${sideEffect.javaClass.simpleName}")
        }

        override fun onVideoSizeChanged(sessionInfo: SessionInfo, width: Int, height: Int) {
            appendLog("<< onVideoSizeChanged - $width / $height")
        }
    }
    init {
        gone()
        setTextSize(8F)
        setTextColor(resources.getColor(R.color.debug_text, null))
        setBackgroundColor(resources.getColor(R.color.debug_background, null))
        val mSize = 320
        // The 320 dp size is converted with the system density, so a density of 2.0 gives a 640 by
        // 640 px square.
        layoutParams = ViewGroup.LayoutParams(mSize.dpToPx(), mSize.dpToPx())
    }

    private val jobs = mutableListOf<Job>()

    private fun cancelJobs() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    private fun watchCpStateChanged() {
        // findViewTreeLifecycleOwner returns null until the view is attached under a lifecycle
        // owner, so a refresh before attachment starts no flow collection; launchWhenCreated
        // pauses collection while the lifecycle is below CREATED.
        val playerJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            player.playerStateFlow().collect {
                appendLog("<< Player(${System.identityHashCode(player)}) State - ${it.javaClass.simpleName}")
            }
        }
        val contentJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            player.contentStateFlow().collect {
                appendLog("<< Content State - ${it.javaClass.simpleName}")
            }
        }
        // Only the jobs that were actually launched are stored, so the next reset can cancel them
        // through cancelJobs.
        playerJob?.run { jobs.add(this) }
        contentJob?.run { jobs.add(this) }
    }

    fun refresh() {
        reset()
        registerListener()
        watchCpStateChanged()
        visible()
    }

    fun reset() {
        gone()
        setText("")
        unregisterListener()
        cancelJobs()
    }

    private fun appendLog(texts: String) {
        val timeString = SimpleDateFormat("mm:ss.SS").format(Date())
        // The newest entry goes on top, so a line logged at 03:07.45 sits above all earlier text.
        setText("$timeString $texts\n${text}")
    }

    private fun registerListener() {
        player.addTracker(playerListener)
    }

    private fun unregisterListener() {
        player.removeTracker(playerListener)
    }
}
