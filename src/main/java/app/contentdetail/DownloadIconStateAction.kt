/*
 * Sets a given download icon's state to 1, ignores the content, and skips a null icon.
 */
package app.contentdetail

import app.model.Content
import com.telvilia.mobile.video.commons.views.DownloadIcon

internal object DownloadIconStateAction : (Content?, DownloadIcon?) -> Unit {
	override fun invoke(content: Content?, icon: DownloadIcon?) { icon?.state = 1 }
}
