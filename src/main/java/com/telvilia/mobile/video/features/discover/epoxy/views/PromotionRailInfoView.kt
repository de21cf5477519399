/*
 * Shows a promotion rail's header, body and call-to-action button, fades and slides it as the rail
 * is swiped, and turns a button tap into a deep-link or web-link request. data must be set before
 * bindContent, which copies its text once. The tap handler reads data again when tapped.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DiscoverActionHandler
import app.deeplink.LinkClickListener
import app.deeplink.LinkType
import app.model.FeedSection
import com.telvilia.mobile.video.databinding.LayoutFeedPromotionRailInfoBinding

class PromotionRailInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutFeedPromotionRailInfoBinding =
        LayoutFeedPromotionRailInfoBinding.inflate(LayoutInflater.from(context), this, true)

    var data: FeedSection? = null
    var feedCallback: DiscoverActionHandler? = null
    var bannerCallback: LinkClickListener? = null
    lateinit var sourceType: CharSequence

    /**
     * Example with width 100: progress 50 gives x = 50 + 150/200*50 = 87.5, so translationX is
     * -26.25 and alpha 0.5. Progress 150 gives x = 187.5, translationX -56.25 and alpha 0. Above
     * 200 nothing changes.
     */
    fun applySwipeProgress(progress: Int) {
        val constraint = width * 2
        if (progress > constraint) {
            return
        }
        var process = progress.toDouble()
        val acc = constraint - process
        // accelerating acceleration 가속도
        val x = process + acc / constraint.toDouble() * process
        // configured transitionX
        translationX = (x * .30).toFloat() * -1f
        if (progress <= width) {
            alpha = (width - progress).toFloat() / width
        } else if (alpha != 0f) {
            alpha = .0f
            return
        }
    }

    fun bindContent() {
        binding.textTitle.text = data?.meta?.header
        binding.textDescription.text = data?.meta?.body
        val actionText = data?.meta?.cta
        // With no cta text the button is removed from layout entirely.
        binding.buttonLink.visibility = if (actionText != null) VISIBLE else GONE
        binding.buttonLink.text = actionText
        binding.buttonLink.setOnClickListener { view ->
            handleBannerClick(view)
        }
    }

    private fun handleBannerClick(view: View?) {
        data?.meta?.bannerPlatform?.bannerDestination?.also {
            // A missing type is parsed as an empty name. Only DEEPLINK and WEB with a url send
            // anything.
            val linkType = LinkType.fromTypeName(it.type ?: "")
            when (linkType) {
                LinkType.DEEPLINK -> it.url?.also { url ->
                    bannerCallback?.onOpenDeepLinkClicked(url, data?.type ?: "", data?.meta?.type ?: "")
                }
                LinkType.WEB -> it.url?.also { url ->
                    bannerCallback?.onOpenLinkClicked(url, data?.type ?: "", data?.meta?.type ?: "")
                }
                else -> {}
            }
        }
    }

    companion object
}
