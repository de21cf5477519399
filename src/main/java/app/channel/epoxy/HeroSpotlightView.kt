/*
 * Shows one hero spotlight card: a full-width image, a title logo or text fallback, and an
 * optional rating and metadata row, all taken from the assigned Content. Callers set data, the
 * size fields, the flags and the callbacks, and then call bindContent, which applies the size,
 * fires the impression callback and fills every view. Taps on the image and on the title logo are
 * throttled and sent to different listeners, each reading data and the lateinit pageSource and
 * sourceType at tap time. Personalization and coupon updates patch data in place only when the ids
 * match, without rebinding.
 */
package app.channel.epoxy

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindingadapters.TimeTextFormatter
import app.config.SettingsManager
import app.content3.ClickEvent
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ViewEventListener
import app.coupon2.TitleCoupon
import app.lifecycle.CarouselPageListener
import app.model.Content
import app.model.MediaItem2
import app.model.isTvod
import app.util.getDimensionPixelSizeCompat
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutChannelHeroItemViewBinding
import com.telvilia.mobile.video.features.discover.epoxy.views.HeroKidsBannerView
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView
import com.telvilia.mobile.video.features.main.MainActivity
import discover.fragments.DiscoverFragment
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import video.support.getDisplayWidthPixels
import video.support.isNearlySquareDisplay
import video.support.isTablet
import app.util.hide
import app.util.show

class HeroSpotlightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), CarouselPageListener, TvodButtonView {
    /**
     * Lateinit, so sourceType and pageSource must be assigned before the first tap on the image or
     * the title, or the click handlers throw UninitializedPropertyAccessException.
     */
    lateinit var sourceType: CharSequence
    lateinit var pageSource: CharSequence
    lateinit var feedType: CharSequence

    var data: Content? = null
    var heroHeight: Int = 0
    var heroWidth: Int = 0
    var showCtaButton: Boolean = false
    var heroCallback: HeroListener? = null
    var contentCallback: ItemClickListener? = null
    var activity: Activity? = null
    var titleClickEvent: ClickEvent? = null
    var heroKidsBannerCallback: HeroKidsBannerView.BannerCallback? = null
    var showRatingAndMetadata: Boolean = false
    var showKidsBanner: Boolean = false
    private var heroClipsEnabled = false

    var settingsManager: SettingsManager? = null
    private var binding: LayoutChannelHeroItemViewBinding
    var imageViewCrashFixEnabled = false


    /**
     * Used only for TVOD content in bindRating, together with minUserRatingThreshold. The rating
     * is hidden only when both values fall below their thresholds.
     */
    var minRatingThreshold = 0.0
    var minUserRatingThreshold = 10

    var heroImpressionCallback: ViewEventListener? = null
    var showAgeRatingAtMetaData = false

    init {
        binding = LayoutChannelHeroItemViewBinding.inflate(LayoutInflater.from(context), this)
        // throttleFirst keeps the first tap and drops any further taps within the next 500 ms, so
        // a double tap opens the item only once.
        ViewClickObservable.clicks(binding.imageSpotlight)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        val content = data
                        if (content != null) {
                            // With hero clips enabled, the handler becomes the page source plus
                            // ":hero_clips", for example "home" becomes "home:hero_clips".
                            val customHandler = if (heroClipsEnabled) pageSource.toString() + ":hero_clips" else pageSource.toString()
                            if (contentCallback != null) {
                                contentCallback!!.onItemClicked(content, sourceType.toString(), titleClickEvent, customHandler)
                            }
                        }
                    }
                })
        ViewClickObservable.clicks(binding.imageTitle)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        val content = data
                        if (content != null) {
                            // A missing gameState or customHandler becomes an empty string, so the
                            // hero listener always receives a non-null handler.
                            val customHandler = content.gameState?.customHandler ?: ""
                            if (heroCallback != null) heroCallback!!.onHeroFirstCtaClicked(content, sourceType.toString(), titleClickEvent, pageSource.toString(), customHandler)
                        }
                    }
                })

    }

    private fun updateSpotlightRatio() {
        val params = binding.imageSpotlight.layoutParams as ConstraintLayout.LayoutParams
        // Assigning the params back to the view makes the new ratio take effect on the next
        // layout.
        params.dimensionRatio = if (context.isNearlySquareDisplay()) "H,4:4.5" else "H,2:3"
        binding.imageSpotlight.layoutParams = params
    }


    /**
     * Fills the rating and metadata row. The star is shown only when a rating exists, and for TVOD
     * content it also needs to pass the thresholds. For example, with minRatingThreshold 3.5 and
     * minUserRatingThreshold 10, a rating of 3.0 from 4 users is hidden, but the same rating from
     * 12 users is shown. Whatever happens to the star, the row itself is made visible and both
     * texts are set.
     */
    private fun bindRating(rating: Float?, tagText: String?, otherMetaDataText: String?, totalUserRating: Long?) {
        binding.viewRatingAndMetadata.setStarSize(context.getDimensionPixelSizeCompat(R.dimen.new_rating_star_icon_size_little_medium))


        if (data != null && data!!.isTvod) {
            // A null rating or count counts as 0 here. With the default threshold of 0.0, no
            // rating is ever below it, so this branch never hides anything.
            if ((rating?:0f) < minRatingThreshold.toFloat() && (totalUserRating?:0) < minUserRatingThreshold) {
                // rating won't be shown
                binding.viewRatingAndMetadata.hideRating()
            } else if(rating != null) {
                binding.viewRatingAndMetadata.setRating(rating)
                binding.viewRatingAndMetadata.showRating()
            }
            else {
                binding.viewRatingAndMetadata.hideRating()
            }
        } else if(rating != null){
                binding.viewRatingAndMetadata.setRating(rating)
                binding.viewRatingAndMetadata.showRating()
        }
        else {
            binding.viewRatingAndMetadata.hideRating()
        }

        binding.viewRatingAndMetadata.show()
        binding.viewRatingAndMetadata.setFirstText(tagText)
        binding.viewRatingAndMetadata.setSecondText(otherMetaDataText)

    }

    /**
     * Changes the root's existing layout params in place. A hero size of 0 (the default) gives the
     * root zero width or height.
     */
    private fun applySize() {
        binding.root.layoutParams.height = heroHeight
        binding.root.layoutParams.width = heroWidth
    }


    override fun onLoadComplete() {

    }

    override fun onAttachedHook() {
    }


    /**
     * Calls onLoadComplete for every page change, except when the host is MainActivity and its
     * current fragment is a DiscoverFragment.
     */
    override fun onPageSelected(position: Int) {
        if ((this.activity is MainActivity)) {
            val currentFragment = (activity as MainActivity).currentFragment
            if (currentFragment !is DiscoverFragment) {
                onLoadComplete()
            }
        } else {
            onLoadComplete()
        }
    }


    override fun onHeroPlay() {

    }

    override fun onHeroStop() {

    }

    override fun onHeroPause() {

    }

    override fun onHeroResume() {

    }

    override val viewContext: Context
        get() = context


    override fun updatePersonalizedContent(contentWithUpdatedPersonalizeData: MediaItem2) {
        // Updates data only when backgroundId matches, so an update meant for another title leaves
        // this card alone. Nothing is rebound here.
        if (data?.backgroundId == contentWithUpdatedPersonalizeData.backgroundId) {
            data?.personalizeData = contentWithUpdatedPersonalizeData.personalizeData
        }
    }

    override fun updateTitleCoupon(contentId: String, titleCoupon: TitleCoupon) {
        if (data?.backgroundId == contentId) {
            data?.titleCoupon = titleCoupon
        }
    }

    override fun resetButtonTvodState(isOtherHeroImage: Boolean) {
        //DO NOTHING
    }

    override fun onHeroStateChanged(startPreview: Boolean, currentAction: String?) {
        //DO NOTHING
    }


    /**
     * Runs applySize and the final rating-experience flag even when data is null. All other
     * binding is skipped in that case.
     */
    fun bindContent() {
        applySize()
        if (data != null) {
            binding.textSpotlight.text = data!!.getBackgroundIdValue()

            if (heroImpressionCallback != null) {
                // Fires on every call, so binding the same content again reports another
                // impression.
                heroImpressionCallback!!.onEvent(data!!, this)
            }
            if (showRatingAndMetadata) {
                // Both the rating and the user count fall back to the rounds user-rating summary
                // when the top-level fields are null.
                var rating = data?.averageUserRating
                if (rating == null) {
                    rating = data?.rounds?.userRatingSummary?.average
                }

                var totalUserRating = data?.totalUserRating
                if (totalUserRating == null) {
                    totalUserRating = data?.rounds?.userRatingSummary?.total
                }
                // The genre label is that of the first team whose meta has genre set to true. It
                // is null when there is no such team.
                var displayGenre = data?.teams
                        ?.firstOrNull { it.meta?.genre ?: false }
                        ?.label

                var otherMetaDataText: String? = null
                // The metadata text is chosen in this order: age rating (when enabled), then
                // duration, then view count. With the age-rating flag on, duration and view count
                // are never used, even when the age rating comes out null.
                if (showAgeRatingAtMetaData) {
                    var ageRating = if (data?.subCategory != null) data?.subCategory else ""
                    // An "exempted" cast category or an empty subCategory means no age rating is
                    // shown.
                    if (data?.cast?.category == "exempted") {
                        ageRating = null
                    } else if (ageRating!!.isEmpty()) {
                        ageRating = null
                    }
                    otherMetaDataText = ageRating
                } else if (data?.duration != null) {
                    // The duration is multiplied by 1000 before it is formatted.
                    otherMetaDataText = TimeTextFormatter.formatDuration(
                            context,
                            data?.duration?.times(1000)!!
                    )
                } else if (data?.viewCount != null && !data?.viewCount.isNullOrEmpty()) {
                    otherMetaDataText =
                            TimeTextFormatter.formatTimeText(context, data?.viewCount.toString())
                }

                // When there is nothing to show, bindRating is skipped and the view is
                // hidden.
                if (rating != null || !displayGenre.isNullOrEmpty() || !otherMetaDataText.isNullOrEmpty()) {
                    bindRating(rating, displayGenre, otherMetaDataText, totalUserRating)
                } else {
                    binding.viewRatingAndMetadata.hide()
                }

            }



            // The image source prefers the large-screen hero. After that, tablets try story art
            // and then background, while phones try background and then poster. If all of them are
            // null, a null URL is passed to the loader.
            val imageUrl = if (context.isTablet()) data?.player?.heroLargeScreen?.url
                            ?: data?.player?.storyArt?.url
                            ?: data?.player?.background?.url
                else data?.player?.heroLargeScreen?.url ?: data?.player?.background?.url ?: data?.player?.poster?.url

            binding.imageSpotlight.show()
            binding.imageSpotlight.loadImageWithPlaceholder(context, imageUrl, context.getDisplayWidthPixels())

            if (!TextUtils.isEmpty(data?.player?.titleTreatment?.url)) {
                var logoWidth = context.getDisplayWidthPixels()
                // On tablets the title logo is loaded at half the display width, for example 800
                // px on a 1600 px display.
                binding.imageTitle.loadImageWithTag(context, data?.player?.titleTreatment?.url, if (context.isTablet()) logoWidth / 2 else logoWidth)

                binding.imageTitle.show()
                binding.textSpotlight.hide()
            } else {
                binding.imageTitle.hide()
                binding.textSpotlight.show()
            }

            // Only phones with a nearly square display change the spotlight ratio here. Every
            // other device keeps the layout's own ratio.
            if (!context.isTablet()) {
                if (context.isNearlySquareDisplay()) {
                    updateSpotlightRatio()
                }
            }

        }

        // Bind new curated rating experience
        binding.viewRatingAndMetadata.setIsNewRatingExperience(true)

    }
}
