/*
 * Banner that reports taps on its inflated kids banner to an optional BannerCallback, keeping only
 * the first tap in each 500 ms window.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutHeroKidsBannerBinding
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

class HeroKidsBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the inflated layout is added as children of this
     * ConstraintLayout.
     */
    private val binding = LayoutHeroKidsBannerBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: BannerCallback? = null

    interface BannerCallback {
        fun onBannerClicked()
    }

    init {
        // callback is looked up on each tap, so it can be assigned or cleared after init.
        binding.kidsBannerBinding.root.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe{ callback?.onBannerClicked() }
    }
}
