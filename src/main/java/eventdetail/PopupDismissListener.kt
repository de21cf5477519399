package eventdetail

import android.widget.PopupWindow

/**
 * Clears the fragment's popup window reference once the popup is dismissed.
 */
internal class PopupDismissListener(private val fragment: EventDetailFragment) : PopupWindow.OnDismissListener {
    /**
     * After dismissal, later lookups of the popup return null instead of the dismissed window.
     */
    override fun onDismiss() {
        fragment.popupWindow = null
    }
}
