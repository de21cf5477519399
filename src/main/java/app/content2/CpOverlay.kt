/*
 * Models overlay state as a sealed hierarchy: three singletons that carry no data, and two data
 * classes that each carry one URL.
 */
package app.content2

sealed class CpOverlay {

    object Closed : CpOverlay()

    object Empty : CpOverlay()

    object Loading : CpOverlay()

    data class Image(val imageUrl: String) : CpOverlay()

    data class VideoAd(val videoUrl: String) : CpOverlay() {
        override fun toString(): String {
            return "Ads(videoUrl=$videoUrl)"
        }
    }

}
