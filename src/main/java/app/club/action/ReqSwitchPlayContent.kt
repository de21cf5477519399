/*
 * ClubAction with a MediaItem2, its selectIndex, and whether playback starts immediately.
 */
package app.club.action

import app.model.MediaItem2

data class ReqSwitchPlayContent(val content: MediaItem2, val selectIndex: Int, val playImmediately: Boolean): ClubAction()
