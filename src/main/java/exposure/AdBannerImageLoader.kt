package exposure

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.core.exposurenotifier.ViewExposureNotifier

/**
 * Watches an ad banner's view: each bind starts watching it for the banner given, and the
 * listener hears of the banner once it has been exposed long enough.
 */
class AdBannerImageLoader(
    owner: LifecycleOwner,
    view: View,
    checker: ExposureChecker,
    listener: ExposureListener,
    repeatable: Boolean
) : ViewExposureNotifier(owner, view, checker, listener) {

    init {
        setRepeatable(repeatable)
    }

    /**
     * false lets the banner be reported again; true counts it as reported and stops watching until
     * the owner resumes.
     */
    fun setExposed(exposed: Boolean) {
        if (exposed) {
            pauseTracking()
        } else {
            resetExposure()
        }
    }

    fun bind(position: Int, banner: Any) {
        storeData(banner)
        start()
    }
}
