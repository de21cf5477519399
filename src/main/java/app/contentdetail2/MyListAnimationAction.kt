/*
 * Pulses the button from scale 1 up to 1.4 and back, each step taking 300, when the item is in the
 * list.
 */
package app.contentdetail2

import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import app.util.scaleInAndOut

internal class MyListAnimationAction(
  private val button: ReminderMyListButton
) : (Boolean) -> Unit {
  override fun invoke(inMyList: Boolean) {
    // The scaleX check skips the pulse whenever the button is not at scale 1.
    if (inMyList && button.scaleX == 1f) {
      button.scaleInAndOut(1f, 1.4f, 300) {
        button.scaleInAndOut(1.4f, 1f, 300)
      }
    }
  }
}
