/*
 * Side effect with ReqSwitchPlayContent's fields: content, selectIndex and playImmediately.
 */
package app.club.action

import app.model.MediaItem2

data class SwitchHighlightContentToPlay(val content: MediaItem2, val selectIndex: Int, val playImmediately: Boolean): ScreenEventState()
