/*
 * Builds a portrait poster card that inflates one of three layouts once, at construction, and then
 * fills the title, poster image, badges and live/play controls from its public fields each time
 * bind() runs. The caller sets vodContent, imageBadges, badgeVariant and the callback fields, then
 * calls bind(), which reads them in one pass and inflates nothing. PosterViews merges the three
 * generated bindings into one set of nullable views, so every binder works on whichever layout was
 * inflated and skips the views it lacks. Click handlers are throttled and read vodContent, title
 * and the callback fields when a click fires, not when bind() runs.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitBinding
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridBinding
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridPlayBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import app.model.Badge
import app.model.BadgePostprocessGuide
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.toViewItem
import app.model.toViewItems
import app.util.getDimenPixelSize
import app.util.invisible
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.show
import app.util.hide

/**
 * Portrait poster card. Inflates one of three layouts (portrait, grid, grid with play button)
 * and binds [vodContent] with its title, poster image, badges and click handling.
 */
class PosterPortraitView(
    context: Context,
    isGridLayout: Boolean = false,
    val enablePlay: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Delegates with isGridLayout false, so the plain portrait layout is inflated, and enablePlay,
     * attrs and defStyleAttr take their defaults.
     */
    constructor(context: Context) : this(context, false)

    // ── Poster width, doubled when play is enabled ────────────────────────────
    private var posterWidth: Int = context.resources
        .getDimension(R.dimen.default_poster_portrait_width)
        .toInt()
        .let { base -> if (enablePlay) base * 2 else base }

    // ── Bound state ───────────────────────────────────────────────────────────
    @JvmField
    var title: CharSequence = ""

    var position: Int = -1
    /**
     * Read by applyBadgeMargins and bindImageBadges during bind(), so a change takes effect only
     * on the next bind().
     */
    var badgeVariant: ExperimentalBadgeGroups.ExperimentGroup = ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A

    /**
     * These three are read only when a click fires, so they can be set or replaced after bind()
     * without binding again.
     */
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent? = null
    var pageSource: CharSequence? = null
    /**
     * Supplies the title text, image URL, live flag and fallback badges; when null, bind() shows
     * an empty title with no image, and clicks are ignored.
     */
    var vodContent: Content? = null
    /**
     * When non-null, even if empty, this list overrides both the content's badge list and its
     * live-state badge.
     */
    var imageBadges: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>? = null
    var tvod: Boolean = false

    // ── Inflated views wrapper ────────────────────────────────────────────────
    private val views: PosterViews = inflateLayout(
        when {
            // Portrait is chosen whenever isGridLayout is false, even with enablePlay, so the play
            // button and watch-now text exist only for a grid with enablePlay; posterWidth is
            // still doubled in that portrait case.
            !isGridLayout -> R.layout.layout_poster_portrait
            enablePlay    -> R.layout.layout_poster_portrait_grid_play
            else          -> R.layout.layout_poster_portrait_grid
        }
    )

    // ── private helper container for childView refs ──────────────────────────
    // Only one binding is non-null; views absent from that layout stay null.
    private inner class PosterViews(
        playBinding: LayoutPosterPortraitGridPlayBinding?,
        gridBinding: LayoutPosterPortraitGridBinding?,
        portraitBinding: LayoutPosterPortraitBinding?,
    ) {
        // Each elvis chain takes the view from whichever binding was inflated; with the portrait
        // layout, for example, playBinding and gridBinding are null and the portrait binding's
        // view is used.
        val titleView       = playBinding?.title ?: gridBinding?.title ?: portraitBinding?.title
        // The gradient over the poster exists only in the play layout.
        val backgroundView  = playBinding?.imageGradient
        val thumbnailView   = playBinding?.imagePoster ?: gridBinding?.imagePoster ?: portraitBinding?.imagePoster
        val subtitleView    = playBinding?.txtWatchNow
        val playButton      = playBinding?.buttonWatchNow
        val badgeView       = playBinding?.badge ?: gridBinding?.badge ?: portraitBinding?.badge
        val badgeImage      = playBinding?.topLeftBadgeImageView ?: gridBinding?.topLeftBadgeImageView ?: portraitBinding?.topLeftBadgeImageView
        val cardView        = playBinding?.cardPoster ?: gridBinding?.cardPoster ?: portraitBinding?.cardPoster
        // The play layout names this view expBadge, while the other two name it expBadgeImageView;
        // both map to coverImage.
        val coverImage      = playBinding?.expBadge ?: gridBinding?.expBadgeImageView ?: portraitBinding?.expBadgeImageView
    }

    // ── Public binding entry point ────────────────────────────────────────────

    fun bind() {
        val cv = vodContent

        // Poster image, falling back to the background image
        val imageUrl = (cv?.player?.poster ?: cv?.player?.background)?.url

        // The title text comes from backgroundIdValue, not from the title field, which is used
        // only in click callbacks; missing content gives an empty title and a null image URL.
        bindContent(cv?.backgroundIdValue ?: "", imageUrl, cv?.isLive ?: false)
        applyBadgeMargins()
        // Clears badges left from an earlier bind, so when none of the branches below applies, no
        // badge shows.
        hideBadges()
        // Image badges take precedence, then the badge list, then the single badge
        val badges = imageBadges
        if (badges != null) {
            bindImageBadges(badges)
        } else {
            val actors = cv?.actors
            // A non-null actors list wins even when it is empty; bindBadges then sets the badge
            // view to GONE.
            if (actors != null) {
                bindBadges(actors)
            } else if (!cv?.liveState?.text.isNullOrEmpty()) {
                // Reached only when liveState has non-empty text, so the badge passed here is
                // non-null.
                bindSingleBadge(cv?.liveState)
            }
        }

        // The gradient is hidden on every bind; this does nothing outside the play layout.
        views.backgroundView?.hide()

        // Click subscriptions are created on each bind() that has content; with null content, no
        // listener is set up here.
        cv?.let { setupClickListener(it.kind) }
    }

    // ── Layout inflation ──────────────────────────────────────────────────────

    private fun inflateLayout(@LayoutRes layoutResId: Int): PosterViews = with(LayoutInflater.from(context)) {
        // Inflates the chosen binding with this view as its parent; any id other than the two grid
        // layouts falls back to portrait.
        when (layoutResId) {
            R.layout.layout_poster_portrait_grid ->
                PosterViews(null, LayoutPosterPortraitGridBinding.inflate(this, this@PosterPortraitView), null)
            R.layout.layout_poster_portrait_grid_play ->
                PosterViews(LayoutPosterPortraitGridPlayBinding.inflate(this, this@PosterPortraitView), null, null)
            else ->
                PosterViews(null, null, LayoutPosterPortraitBinding.inflate(this, this@PosterPortraitView))
        }
    }

    // ── Badge margin / visibility helpers ─────────────────────────────────────

    private fun applyBadgeMargins() {
        // Margins and badge height depend on the badge experiment group
        when (badgeVariant) {
            // Example: if spacing_super_tiny were 2 px and spacing_quarter_xs 4 px, the card would
            // get a 4 px top margin and 6 px left and right margins.
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
                val topSpacingFunctional = getDimenPixelSize(R.dimen.spacing_super_tiny)
                val topSpacingQuarterXS  = getDimenPixelSize(R.dimen.spacing_quarter_xs)
                views.coverImage?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = topSpacingFunctional
                    // Assigning the same params back goes through setLayoutParams, which requests
                    // a new layout so the changed margin is applied.
                    it.layoutParams = it.layoutParams
                }
                // This cast requires the cover image's parent to be a ConstraintLayout; any other
                // parent throws ClassCastException.
                views.coverImage?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).height =
                        getDimenPixelSize(R.dimen.new_rail_badge_height)
                    it.layoutParams = it.layoutParams
                }
                views.cardView?.let {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = topSpacingQuarterXS
                    lp.leftMargin = topSpacingFunctional + topSpacingQuarterXS
                    lp.rightMargin = topSpacingFunctional + topSpacingQuarterXS
                    it.layoutParams = it.layoutParams
                }
            }
            // Same steps as group C, but with the legacy badge height, no extra quarter spacing on
            // the card, and the card's top margin reset to zero.
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                val topSpacingFunctional = getDimenPixelSize(R.dimen.spacing_super_tiny)
                views.coverImage?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = topSpacingFunctional
                    it.layoutParams = it.layoutParams
                }
                views.coverImage?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).height =
                        getDimenPixelSize(R.dimen.legacy_rail_badge_height)
                    it.layoutParams = it.layoutParams
                }
                views.cardView?.let {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = 0
                    lp.leftMargin = topSpacingFunctional
                    lp.rightMargin = topSpacingFunctional
                    it.layoutParams = it.layoutParams
                }
            }
            else -> {
                // Group A and any other group reset the card to a zero top margin and super-tiny
                // side margins, and leave the cover image as it is.
                val topSpacingFunctional = getDimenPixelSize(R.dimen.spacing_super_tiny)
                views.cardView?.let {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = 0
                    lp.leftMargin = topSpacingFunctional
                    lp.rightMargin = topSpacingFunctional
                    it.layoutParams = it.layoutParams
                }
            }
        }
    }

    // ── Image badge loading ───────────────────────────────────────────────────
    // Groups B and C show image badges in the cover image, other groups in the badge image.
    private fun bindImageBadges(imageBadges: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>) {
        // Hides the cover and badge images again; the one chosen for the group is then set visible
        // below.
        hideBadges()
        val badgeView: ImageView? = when (badgeVariant) {
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C,
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                views.badgeImage?.visibility = GONE
                views.coverImage?.visibility = VISIBLE
                views.coverImage
            }
            else -> {
                views.badgeImage?.visibility = VISIBLE
                views.coverImage?.visibility = GONE
                views.badgeImage
            }
        }
        // Every badge in the list is shown and loaded into the same single view.
        imageBadges.forEach { image ->
            badgeView?.show()
            badgeView?.loadImageWithTag(context, image.url, 0)
        }
    }

    // ── Layout-specific binders ───────────────────────────────────────────────

    private fun bindContent(title: String, imageUrl: String?, isLive: Boolean) {
        // Views missing from the inflated layout are null
        views.titleView?.text = title;          views.titleView?.show()
        views.thumbnailView?.invisible()        // hidden until the image loads
        // On success, the poster replaces the title; on failure, the poster stays invisible but
        // keeps its space, and the title text stands in for it.
        views.thumbnailView?.let { iv ->
            iv.loadImageWithPlaceholder(
                context          = context,
                imageUrl         = imageUrl,
                targetWidth      = posterWidth,
                onSuccess        = { views.thumbnailView?.show(); views.titleView?.hide() },
                onFailure        = { views.thumbnailView?.invisible(); views.titleView?.show() },
            )
        }
        // The watch-now text and play button show only for live content, and they exist only in
        // the play layout.
        views.subtitleView?.visibility = if (isLive) VISIBLE else GONE
        views.playButton?.visibility   = if (!isLive) GONE else VISIBLE

        // Posted so that it runs after layout, because lineCount stays 0 until the text has been
        // laid out.
        post { limitTitleLines() }
    }

    private fun limitTitleLines() {
        // Titles of two or more lines are capped at two; a one-line title keeps its current
        // maxLines, so a cap set on an earlier bind stays in place.
        views.titleView?.let { tv ->
            if (tv.lineCount > 1) tv.maxLines = 2
        }
    }

    private fun bindBadges(badges: List<Badge>) {
        val viewItems = badges.toViewItems()
        views.badgeView?.setupBadges(viewItems)
        // An empty list leaves the badge view GONE after setupBadges runs.
        views.badgeView?.visibility = if (badges.isNotEmpty()) VISIBLE else GONE
    }

    private fun bindSingleBadge(badge: Badge?) {
        // Shows the view when setupBadge returns a non-null value; a null badge takes the hide
        // branch, and a missing badge view makes both branches do nothing.
        badge?.let { views.badgeView?.setupBadge(it.toViewItem())
            ?.also { views.badgeView?.show() } }
            ?: run { views.badgeView?.hide() }
    }

    // ── Show / hide helpers ───────────────────────────────────────────────────

    private fun hideBadges() {
        views.badgeView?.hide()
        views.coverImage?.hide()
        views.badgeImage?.hide()
    }

    // ── Click handling ────────────────────────────────────────────────────────

    private fun setupClickListener(kind: String) {
        // throttleFirst passes the first click in each 500 ms window and drops the rest; taps at
        // 0, 200 and 600 ms deliver only the ones at 0 and 600.
        ViewClickObservable.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void?> {
                // vodContent is read when the click happens, so a click after the content has been
                // cleared is ignored.
                val cv = vodContent ?: return@Action1
                // pageSource is passed as a String, or as null when it is unset.
                contentCallback?.onItemClicked(
                    cv, title.toString(), titleClickEvent,
                    pageSource?.toString(),
                )
            })

        // Both play views exist only in the grid play layout, so in the other layouts nothing is
        // subscribed here.
        if (enablePlay) {
            views.subtitleView?.let { tv ->
                ViewClickObservable.clicks(tv).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(Action1<Void?> {
                        val cv = vodContent ?: return@Action1
                        // Calls onPlayClicked rather than onItemClicked, with no click event and
                        // no page source.
                        contentCallback?.onPlayClicked(cv, title.toString())
                    })
            }
            views.playButton?.let { fab ->
                ViewClickObservable.clicks(fab).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(Action1<Void?> {
                        val cv = vodContent ?: return@Action1
                        contentCallback?.onPlayClicked(cv, title.toString())
                    })
            }
        }
    }

}
