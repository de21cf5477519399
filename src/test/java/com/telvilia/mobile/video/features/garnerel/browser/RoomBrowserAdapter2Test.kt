/*
 * Builds a RoomBrowserAdapter2 room holder under Robolectric, binds it to a room parsed from JSON
 * whose play queue is empty, and reads the status text and progress bar the bind leaves.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.lifecycle.ExposureLifecycleObserver
import app.model.Content
import app.room.GroupedRoom
import app.room.Room2
import com.google.gson.Gson
import com.telvilia.mobile.play.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The room browser's sorted list: a room with nothing playing binds as ended, with no progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomBrowserAdapter2Test {
    @Test
    fun aRoomWithNothingPlayingBindsAsEnded() {
        // The plain Application carries no app theme, so it is wrapped in Theme_App; the parent
        // FrameLayout below is made from this context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        // Gson fills Room2 from this JSON; the status says STARTED but playQueue is empty, which
        // is the case under test.
        val room = Gson().fromJson("""{"id": "rm-1", "name": "Friday film", "isVisible": true, "metadata": {"roomStatus": "STARTED",
            "playQueue": [], "host": {"profileId": "pr-joon", "displayName": "Joon", "avatarBackgroundUrl": ""}, "participantsCount": 2}}""",
            Room2::class.java)
        // Both listeners do nothing, because the bind is checked only through the holder's views.
        val register = object : LifeCycleListenerRegister {
            override fun onHolderAttached(holder: ExposureLifecycleObserver?) {}
            override fun onHolderDetached(holder: ExposureLifecycleObserver?) {}
        }
        val clicks = object : BrowserClickListener {
            override fun onRoomClicked(room: Room2) {}
            override fun onCreateRoomClicked(groupedRoom: GroupedRoom) {}
            override fun navigate(content: Content?) {}
        }
        // Dispatchers.Unconfined runs any coroutine the adapter launches at once on the calling
        // thread.
        val adapter = RoomBrowserAdapter2(register, clicks, CoroutineScope(Dispatchers.Unconfined), null)
        // The cast throws if the ROOM view type does not yield a RoomViewHolder.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), RoomBrowserAdapter2.ROOM) as RoomBrowserAdapter2.RoomViewHolder
        holder.bindItem(room)
        assertEquals(context.getString(R.string.group_watch_ended), holder.binding.statusView.text.toString())
        assertEquals(0, holder.binding.progressBar.progress)
    }
}
