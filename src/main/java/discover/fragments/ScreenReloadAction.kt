/*
 * Reopens the stored media item with its tag and coupon, passing the current page name as
 * reloadTag and addNew as true.
 */
package discover.fragments

import app.coupon2.TitleCoupon
import app.model.MediaItem2

internal class ScreenReloadAction(

    private val fragment: DiscoverFragment,
    private val item: MediaItem2,
    private val tag: String,
    private val coupon: TitleCoupon,
) : Function0<Unit> {

    override fun invoke() {
        fragment.openMediaItem(item, tag, null, reloadTag = fragment.screenName.pageName, coupon = coupon, addNew = true)
    }
}
