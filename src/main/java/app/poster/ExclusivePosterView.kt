/*
 * Shows a tappable poster card for a Content item, with an optional title image and either image
 * or text badges. The constructor inflates the layout and registers a throttled click handler
 * once. After setting data and the other properties, callers run bind(). bind() loads the poster
 * and title image, then calls setupTitleBadges, which picks the badge path. If imageBadges is
 * non-null, bindImageBadges fills one of two containers chosen by badgeVariant. Otherwise the text
 * badge shows either the actors list or the single liveState badge.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterExclusiveBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Badge
import app.model.BadgePostprocessGuide.BadgeGuide.ImageBadge
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.toViewItem
import app.model.toViewItems
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import java.util.concurrent.TimeUnit
import app.util.getDimenPixelSize
import app.util.hide
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class ExclusivePosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Read when a click happens, not when the handler is registered, so swapping data later needs
     * no new subscription. bind() does nothing while it is null.
     */
    var data: Content? = null
    var titleCallback: ItemClickListener? = null
    var pageSource: CharSequence? = null
    /**
     * Passed unchanged to the click listener, along with pageSource converted to a String.
     */
    var titleClickEvent: ClickEvent ?= null

    private val binding: LayoutPosterExclusiveBinding
    /**
     * Pixel width given to both image loads in bind(). The dimension is truncated to Int.
     */
    private val posterWidth: Int = context.resources.getDimension(R.dimen.big_poster_portrait_width).toInt()

    /**
     * Any non-null value, even an empty list, takes the image-badge path and hides the text badge.
     * Null takes the text-badge path.
     */
    var imageBadges: List<ImageBadge>? = null

    /**
     * Null or KEY_GROUP_A falls to the else branch in bindImageBadges, which uses
     * imageBadgesContainer.
     */
    var badgeVariant: ExperimentalBadgeGroups.ExperimentGroup? = ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A

    @JvmField
    var title: CharSequence = ""

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutPosterExclusiveBinding.inflate(inflater, this)
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap calls the listener once.
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(t: Void?) {
                        data?.let {
                            titleCallback?.onItemClicked(it, title.toString(), titleClickEvent, pageSource?.toString())
                        }
                    }
                })
    }

    fun bind(){
        data?.let {
            // Takes the first image that is non-null, in this order: titleCard, hero, background,
            // poster. For example, with no titleCard but a hero, the hero URL is used. The result
            // is null when player is null.
            val imageUrl = it.player?.run {
                (titleCard ?: hero ?: background ?: poster)?.url
            }
            binding.imagePoster.loadImageWithPlaceholder(binding.imagePoster.context, imageUrl, posterWidth)

            val titleImageUrl = it.player?.titleTreatment?.url
            var isShowTitleImage = false
            // A null or empty URL leaves isShowTitleImage false, so the text title is shown
            // instead.
            titleImageUrl?.let{url ->
                if(url.isNotEmpty()) {
                    binding.imageTitle.loadImageWithTag(binding.imageTitle.context, url, posterWidth)
                    isShowTitleImage = true
                }

            }

            binding.imageTitle.visibility = if (isShowTitleImage) View.VISIBLE else View.GONE

            binding.textTitle.text = it.backgroundIdValue
            // Set to the opposite of imageTitle, so exactly one of the image or text title is
            // visible.
            binding.textTitle.visibility = if (isShowTitleImage) View.GONE else View.VISIBLE

            setupTitleBadges(it)
        }
    }

    private fun setupTitleBadges(data: Content) {
        if (imageBadges != null) {
            binding.badge.hide()
            // 이미지 뱃지 띄우는 코드
            bindImageBadges(requireNotNull(imageBadges))
        } else {
            binding.expBadge.hide()
            binding.imageBadgesContainer.hide()
            // 텍스트 뱃지 띄우는 코드
            val actors = data.actors
            // A non-null actors list, even an empty one, wins over liveState.
            if (actors == null) {
                setupTitleBadge(data.liveState)
            } else {
                setupTitleMultiBadges(actors)
            }
        }
    }

    private fun bindImageBadges(imageBadges: List<ImageBadge>) {
        val context = binding.root.context
        // Clears the children from an earlier bind so badges do not pile up when the view is bound
        // again.
        binding.imageBadgesContainer.removeAllViews()
        binding.expBadge.removeAllViews()

        binding.imageBadgesContainer.hide()
        // With an empty list, both containers stay hidden and no margins are changed.
        binding.expBadge.hide()

        imageBadges.forEach {
            // The container and margins depend only on badgeVariant. Each badge sets the same
            // values again, and the last container chosen is the one that holds the badges.
            val badgeContainer = when (badgeVariant) {
                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
                    binding.imageBadgesContainer.run {
                        visibility = View.GONE
                        binding.expBadge.visibility = View.VISIBLE

                        val quarterXSHoriz = this@ExclusivePosterView.getDimenPixelSize(R.dimen.spacing_quarter_xs)
                        val superTinyHoriz = this@ExclusivePosterView.getDimenPixelSize(R.dimen.spacing_super_tiny)
                        binding.expBadge.layoutParams = (binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                            marginStart = superTinyHoriz
                            marginEnd = superTinyHoriz
                        }

                        binding.cardPoster.layoutParams = (binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            // The card is inset by both spacings. For example, if
                            // spacing_super_tiny is 2 px and spacing_quarter_xs is 4 px, the start
                            // and end margins are 6 px and the top margin is 4 px.
                            topMargin = quarterXSHoriz
                            marginStart = superTinyHoriz + quarterXSHoriz
                            marginEnd = superTinyHoriz + quarterXSHoriz
                        }
                        binding.expBadge
                    }
                }
                ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                    binding.imageBadgesContainer.run {
                        visibility = View.GONE
                        binding.expBadge.visibility = View.VISIBLE

                        val bannerHorizontalMargin = this@ExclusivePosterView.getDimenPixelSize(R.dimen.spacing_super_tiny)
                        binding.expBadge.layoutParams = ((binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams)).apply {
                            topMargin = 0
                            marginStart = bannerHorizontalMargin
                            marginEnd = bannerHorizontalMargin
                        }

                        binding.cardPoster.layoutParams = (binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                            marginStart = bannerHorizontalMargin
                            marginEnd = bannerHorizontalMargin
                        }
                        binding.expBadge
                    }

                }
                else -> {
                    // A 그룹 이미지 뱃지만 사용하는 경우
                    binding.imageBadgesContainer.run {
                        visibility = View.VISIBLE
                        binding.expBadge.visibility = View.GONE

                        val bannerHorizontalMargin = this@ExclusivePosterView.getDimenPixelSize(R.dimen.spacing_super_tiny)

                        binding.cardPoster.layoutParams = (binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            marginStart = bannerHorizontalMargin
                            marginEnd = bannerHorizontalMargin
                            topMargin = 0
                        }
                        this
                    }
                }
            }
            badgeContainer.show()
            // Each badge image wraps its width and fills the container height. It is loaded with
            // width 0, unlike the poster.
            badgeContainer.addView(ImageView(context).also { imageView ->
                imageView.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.loadImageWithTag(context, it.url, 0)
            })
        }
    }

    private fun setupTitleMultiBadges(badges: List<Badge>) {
        binding.badge.setupBadges(badges.toViewItems())
        binding.badge.show()
    }

    private fun setupTitleBadge(badge: Badge?) {
        if (badge == null) {
            binding.badge.hide()
        } else {
            // A badge whose text is null or empty is hidden, the same as a missing badge.
            if (badge.text.isNullOrEmpty()) {
                binding.badge.hide()
            } else {
                val viewItem = badge.toViewItem()
                binding.badge.setupBadge(viewItem)
                binding.badge.show()
            }
        }
    }
}
