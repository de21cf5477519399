/*
 * Callbacks for opening a room, asking to create one, or opening content.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import app.model.Content
import app.room.GroupedRoom
import app.room.Room2

interface BrowserClickListener {

  fun onRoomClicked(room: Room2)

  fun onCreateRoomClicked(groupedRoom: GroupedRoom)

  fun navigate(content: Content?)
}
