package playerdetail

import app.base.BaseFragment
import com.telvilia.mobile.video.features.tvod.TvodPurchasedEvent
import org.greenrobot.eventbus.EventBus

/**
 * A title's detail page shown with its player. trackId, from BaseFragment's arguments, is the id
 * of the title it was opened for.
 */
class PlayerContentDetailFragment : BaseFragment() {

    /**
     * Runs when the title on screen has just been bought: posts TvodPurchasedEvent for it, so the
     * screens showing the title update their purchase state. Nothing is posted without a trackId.
     */
    fun collectCoupon() {
        trackId?.let { EventBus.getDefault().post(TvodPurchasedEvent(it)) }
    }
}
