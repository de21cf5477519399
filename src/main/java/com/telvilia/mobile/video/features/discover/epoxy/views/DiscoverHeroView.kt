package com.telvilia.mobile.video.features.discover.epoxy.views

import analytics4.AnalyticsEventDispatcher
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics6.PlaybackTelemetry
import app.bindingadapters.TimeTextFormatter
import app.config.ProfileSettings
import app.content3.ClickEvent
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ViewEventListener
import app.coupon2.TitleCoupon
import app.model.Content
import app.model.MediaItem2
import app.model.isTvod
import app.util.getDimensionPixelSizeCompat
import app.util.hide
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutFeedPlayerItemSpotlightV2Binding
import ui.clicks.ViewClickObservable
import video.support.getDisplayWidthPixels
import video.support.isNearlySquareDisplay
import video.support.isTablet
import java.util.concurrent.TimeUnit

/**
 * Hero card at the top of the home feed for a title. The model sets the public properties and then
 * calls bind. It shows the title's artwork, title treatment (or the plain title), description,
 * rating and metadata, the kids banner and the watch button; taps go to contentCallback and
 * heroCallback. As a TvodButtonView it lets the impression listener drive the watch button for
 * rentals (loading, purchase, coupon and error states).
 */
class DiscoverHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TvodButtonView {

    private val binding = LayoutFeedPlayerItemSpotlightV2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * These must be assigned before any tap is handled; reading them unassigned throws.
     */
    lateinit var sourceType: CharSequence
    lateinit var pageSource: CharSequence
    lateinit var feedType: CharSequence

    var data: Content? = null
    var activity: Activity? = null
    var heroHeight = 0
    var heroWidth = 0
    var contentCallback: ItemClickListener? = null
    var heroCallback: HeroListener? = null
    var heroKidsBannerCallback: HeroKidsBannerView.BannerCallback? = null
    var heroImpressionCallback: ViewEventListener? = null
    var titleClickEvent: ClickEvent? = null
    var showKidsBanner = false
    var showCtaButton = false
    var showRatingAndMetadata = false
    var showAgeRatingAtMetaData = false
    var isNewHeroExperience = false
    var minRatingThreshold = 0.0
    var minUserRatingThreshold = 10
    var settingsManager: ProfileSettings? = null
    var newrelicTracker: PlaybackTelemetry? = null
    var playbackAnalytic: AnalyticsEventDispatcher? = null

    init {
        // Taps within 500 ms of an accepted one are dropped. The content is read at tap time.
        ViewClickObservable.clicks(binding.imageSpotlight)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                val content = data ?: return@subscribe
                contentCallback?.onItemClicked(content, sourceType.toString(), titleClickEvent, pageSource.toString())
            }
        ViewClickObservable.clicks(binding.imageTitle)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                val content = data ?: return@subscribe
                heroCallback?.onImageTitleClicked(
                    content,
                    sourceType.toString(),
                    titleClickEvent,
                    pageSource.toString(),
                    content.player?.titleTreatment?.url.orEmpty(),
                    content.title
                )
            }
        ViewClickObservable.clicks(binding.buttonWatchNow)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                val content = data ?: return@subscribe
                heroCallback?.onHeroFirstCtaClicked(
                    content,
                    sourceType.toString(),
                    titleClickEvent,
                    pageSource.toString(),
                    content.title,
                    binding.buttonWatchNow.text.orEmpty()
                )
            }
        // The kids banner exists only in some layout variants.
        binding.kidsBanner?.let { banner ->
            ViewClickObservable.clicks(banner)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { heroKidsBannerCallback?.onBannerClicked() }
        }
    }

    /**
     * The main bind path, run once every property is set. With null data only the size, card style
     * and banner visibility are applied.
     */
    fun bind() {
        binding.root.layoutParams.height = heroHeight
        binding.root.layoutParams.width = heroWidth
        applyHeroCardStyle()
        binding.kidsBanner?.isVisible = showKidsBanner
        binding.buttonWatchNow.isVisible = showCtaButton

        val content = data ?: return
        binding.textSpotlight.text = content.title
        binding.textDescription.text = content.shortDescription ?: content.description
        binding.textDescription.isVisible = !binding.textDescription.text.isNullOrEmpty()

        // Reported on every bind, so rebinding the same title reports it again.
        heroImpressionCallback?.onEvent(content, this)

        if (showRatingAndMetadata) {
            bindRatingAndMetadata(content)
        } else {
            binding.viewRatingAndMetadata.hide()
        }

        // Tablets prefer the large-screen hero, then story art, then the background; phones the
        // hero, then the background, then the poster.
        val imageUrl = if (context.isTablet()) {
            content.player?.heroLargeScreen?.url ?: content.player?.storyArt?.url ?: content.player?.background?.url
        } else {
            content.player?.hero?.url ?: content.player?.background?.url ?: content.player?.poster?.url
        }
        binding.imageSpotlight.show()
        binding.imageSpotlight.loadImageWithPlaceholder(context, imageUrl, context.getDisplayWidthPixels())

        val titleTreatment = content.player?.titleTreatment?.url
        if (!titleTreatment.isNullOrEmpty()) {
            // Tablets request the title image at half the display width.
            val logoWidth = context.getDisplayWidthPixels()
            binding.imageTitle.loadImageWithTag(context, titleTreatment, if (context.isTablet()) logoWidth / 2 else logoWidth)
            binding.imageTitle.show()
            binding.textSpotlight.hide()
        } else {
            binding.imageTitle.hide()
            binding.textSpotlight.show()
        }

        if (!context.isTablet() && context.isNearlySquareDisplay()) {
            val params = binding.imageSpotlight.layoutParams as LayoutParams
            params.dimensionRatio = "H,4:4.5"
            binding.imageSpotlight.layoutParams = params
        }
    }

    /**
     * A rental hides its rating only when both the score and the number of ratings fall below the
     * thresholds; other titles show any rating they have. The age rating or the running time
     * follows as metadata.
     */
    private fun bindRatingAndMetadata(content: Content) {
        val rating = content.averageUserRating
        val totalUserRating = content.totalUserRating
        val metadataView = binding.viewRatingAndMetadata
        metadataView.setStarSize(context.getDimensionPixelSizeCompat(R.dimen.new_rating_star_icon_size_little_medium))
        val belowThresholds = (rating ?: 0f) < minRatingThreshold.toFloat() &&
            (totalUserRating ?: 0) < minUserRatingThreshold
        if (rating == null || (content.isTvod && belowThresholds)) {
            metadataView.hideRating()
        } else {
            metadataView.rating = rating
            metadataView.showRating()
        }
        val duration = content.duration
        metadataView.secondText = when {
            showAgeRatingAtMetaData -> content.ageRatingLocalized ?: content.ageRating
            duration != null -> TimeTextFormatter.formatDuration(context, duration * 1000)
            else -> null
        }
        metadataView.setIsNewRatingExperience(isNewHeroExperience)
        metadataView.show()
    }

    private fun applyHeroCardStyle() {
        binding.cardContainer?.radius = context.getDimensionPixelSizeCompat(
            if (isNewHeroExperience) R.dimen.new_discover_hero_card_radius else R.dimen.discover_hero_card_radius
        ).toFloat()
    }

    override val viewContext: Context
        get() = context

    override fun showLoading() {
        binding.buttonWatchNow.applyState(isClickBlocked = true)
    }

    override fun hideLoading() {
        binding.buttonWatchNow.showButtonContent()
    }

    override fun showCoupon(couponId: String?, data: TitleCoupon) {
        binding.buttonWatchNow.setWowGiftCouponText(data.promoValue?.toString().orEmpty(), couponId.orEmpty())
        binding.buttonWatchNow.show()
    }

    override fun showPurchase() {
        binding.buttonWatchNow.show()
    }

    override fun hidePurchase() {
        binding.buttonWatchNow.hide()
    }

    override fun showError() {
        binding.buttonWatchNow.showButtonContent()
        binding.buttonWatchNow.hide()
    }

    override fun bindMediaItem(item: MediaItem2?) {
        data = item as? Content
        bind()
    }

    override fun showTvodButton(state: Boolean, label: String?) {
        binding.buttonWatchNow.isVisible = state
        label?.let { binding.buttonWatchNow.text = it }
    }

    override fun resetButtonTvodState(isReset: Boolean) {
        binding.buttonWatchNow.hideWowGiftCoupon()
        binding.buttonWatchNow.showButtonContent()
    }
}
