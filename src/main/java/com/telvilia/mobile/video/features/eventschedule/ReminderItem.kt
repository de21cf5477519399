/*
 * Models the rows of a reminder list as a sealed type with two cases, a followable league entry
 * and a media or event entry. Each case supplies a string key and a mutable remind-me flag.
 */
package com.telvilia.mobile.video.features.eventschedule

import app.model.MediaItem2
import app.model.Event2
import com.telvilia.mobile.video.commons.view.ReminderMyListButton

sealed class ReminderItem(private var remindMe: Boolean): ReminderItemMarker {
    abstract val key: String
    abstract var isRemindMe: Boolean

    data class FollowItemWrapper(
        val type: ReminderMyListButton.LeagueType,
        val id: String,
        override var isRemindMe: Boolean
    ) : ReminderItem(isRemindMe) {
        override val key: String
            get() = id
    }

    /**
     * As a data class, equality and hashCode include isRemindMe, so toggling the flag changes how
     * it compares.
     */
    data class ReminderItemWrapper(
        val playContent: MediaItem2,
        override var isRemindMe: Boolean,
        private var firstLoad: Boolean = false,
        var eventStatus: String? = null,
        val event: Event2? = null,
        val pageTab: String? = null
    ): ReminderItem(isRemindMe) {
        // Falls back to the content's id when no event is attached
        override val key: String
            get() = event?.eventId ?: playContent.backgroundId
    }
}
