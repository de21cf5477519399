/*
 * Sets the given download icon's state to 1 and does nothing when the icon is null.
 */
package app.contentdetail2

import app.model.Content
import com.telvilia.mobile.video.commons.views.DownloadIcon

internal object MarkDownloadComplete : (Content, DownloadIcon?) -> Unit {
  override fun invoke(content: Content, icon: DownloadIcon?) {
    icon?.state = 1
  }
}
