/*
 * A content action that switches the played content to an indexed item, flagged by where the
 * request came from.
 */
package eventdetail

import app.model.MediaItem2

data class ReqSwitchPlayContent(
	val content: MediaItem2,
	val selectIndex: Int,
	val playImmediately: Boolean,

	// 사용자에 의해 선택됨
	val selectedByUser: Boolean = false,
	val clickedBySimpleController: Boolean = false
) : ContentAction()
