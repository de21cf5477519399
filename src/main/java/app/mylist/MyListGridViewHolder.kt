/*
 * Binds one grid cell: a poster image, one kind of badge and a throttled click handler. bind loads
 * the poster, reads the badge data for TVOD, VOD and event items, resets the badge margins for the
 * theme mode, hides all badge views, then shows exactly one badge path: image badges, else a badge
 * list, else a single text badge. The theme mode from ProfileSettings decides both the margins and
 * which image view shows image badges, so applyBadgeMargins and bindBadgeImages must agree on the
 * groups.
 */
package app.mylist

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.model.Badge
import app.model.BadgePostprocessGuide
import app.model.ContentItem
import app.model.EventContent
import app.model.ExperimentalBadgeGroups
import app.model.TvodContent
import app.model.VodContent
import app.model.resolveBadgeLabel
import app.model.toViewItem
import app.model.toViewItems
import app.util.getDimenPixelSize
import app.util.gone
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutMyListGridItemBinding
import java.util.concurrent.TimeUnit
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class MyListGridViewHolder(
    private val binding: LayoutMyListGridItemBinding,
    private val settingsManager: ProfileSettings)
  : RecyclerView.ViewHolder(binding.root) {

  private var onItemClicked: ((ContentItem) -> Unit)? = null
  private var position: Int = -1

  /**
   * Adapts the Kotlin callback to an rx Action1 and fires it with the item captured at bind time,
   * not the item the holder shows later.
   */
  class ClickAction<T>(private val callback: (ContentItem) -> Unit,
                       private val contentWrapper: ContentItem) : Action1<Void> {

    override fun call(t: Void?) {
      onClick(t)
    }

    fun onClick(t: Void?) {
      callback.invoke(contentWrapper)
    }

  }

  fun bind(contentWrapper: ContentItem, position: Int, onItemClick: (ContentItem) -> Unit) {
    val context = itemView.context
    val imageWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
    this.position = position
    onItemClicked = onItemClick


    contentWrapper.images?.let { image ->
      val imageForRender = image.poster ?: image.background
      val urlToRender = imageForRender?.url
      binding.imagePoster.loadImageWithPlaceholder(context, urlToRender, imageWidth)
    }

    val badge: Badge?
    val badges: List<Badge>?
    val bdDeals: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>?

    when (contentWrapper)  {
      is TvodContent -> {
        badge = contentWrapper.data.badge
        badges = contentWrapper.data.badges
        // Image badges are looked up by region, or by the resolved badge label when region is
        // null, for the feed-poster context. A null playback setting leaves bdDeals null.
        bdDeals = settingsManager.getPlaybackSettings()?.getImageBadges(
            contentWrapper.data.region ?: contentWrapper.data.resolveBadgeLabel(),
            BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER)
      }
      is VodContent -> {
        badge = contentWrapper.data.badge
        badges = contentWrapper.data.badges
        bdDeals = settingsManager.getPlaybackSettings()?.getImageBadges(
            contentWrapper.data.region ?: contentWrapper.data.resolveBadgeLabel(),
            BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER)
      }
      is EventContent -> {
        badge = contentWrapper.data.badge
        badges = contentWrapper.data.badges
        bdDeals = settingsManager.getPlaybackSettings()?.getImageBadges(
            contentWrapper.data.region ?: contentWrapper.data.resolveBadgeLabel(),
            BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER)
      }
      else -> {
        badge = null
        badges = null
        bdDeals = null
      }
    }

    // Holders are recycled, so margins and visibility are reset on every bind, before any badge is
    // shown, and a previous item's badge cannot remain visible.
    applyBadgeMargins()
    clearBadges()
    // Priority example: with bdDeals null and badges an empty list, takeIf yields null and the
    // single badge is used. A non-empty list goes to setupBadges.
    when {
      bdDeals != null -> bindBadgeImages(bdDeals)
      badges != null -> badges.takeIf { it.isNotEmpty() }
          ?.run {
            binding.badge.setupBadges(toViewItems())
            binding.badge.show()
          } ?: bindMultiPosterBadge(badge)

      else -> bindMultiPosterBadge(badge)

    }

    // throttleFirst drops further taps for 500 ms after an accepted one.
    RxView.clicks(itemView)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe(ClickAction<Void>(onItemClick, contentWrapper))
  }

  private fun clearBadges() {
    with(binding) {
      badge.gone()
      topLeftBadgeImageView.gone()
      expBadge.gone()
    }
  }

  private fun bindBadgeImages(bdDeals: List<BadgePostprocessGuide.BadgeGuide.ImageBadge>) {
    clearBadges()
    val imgBadge = with(binding) {
      // Groups B and C show image badges in expBadge, while every other mode uses
      // topLeftBadgeImageView. The other view is hidden.
      when(settingsManager.getThemeMode()) {
        ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C,
        ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
          topLeftBadgeImageView.visibility = View.GONE
          expBadge.visibility = View.VISIBLE
          expBadge
        }
        else -> {
          topLeftBadgeImageView.visibility = View.VISIBLE
          expBadge.visibility = View.GONE
          topLeftBadgeImageView
       }
      }
    }
    // Each entry loads into the same chosen view.
    bdDeals.forEach {
      imgBadge.show()
      imgBadge.loadImageWithTag(context = imgBadge.context, imageUrl = it.url, width = 0)
    }
  }

  /**
   * A text badge is shown only when its text is non-null and non-empty. A null badge or blank text
   * hides it.
   */
  private fun bindMultiPosterBadge(badge: Badge?) {
    binding.topLeftBadgeImageView.run {
      gone()
    }
    badge?.let {
      when {
        it.text?.isNotEmpty() ?: false -> {
          binding.badge.setupBadge(it.toViewItem())
          binding.badge.show()
        }
        else -> {
          binding.badge.gone()
        }
      }
    } ?: binding.badge.gone()
  }

  /**
   * Assigning layoutParams back to the view makes the changed margins and height take effect. Only
   * groups B and C size expBadge. All modes set the container margins.
   */
  private fun applyBadgeMargins() {
    when(settingsManager.getThemeMode()) {
     ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
        val leadingMargin = binding.expBadge.getDimenPixelSize(R.dimen.spacing_zero)
        val topMargin =binding.expBadge.getDimenPixelSize(R.dimen.spacing_quarter_xs)
        binding.expBadge.run {
          (layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = leadingMargin
            layoutParams = this
          }

          (layoutParams as ConstraintLayout.LayoutParams).apply {
            height = getDimenPixelSize(R.dimen.new_rail_badge_height)
            layoutParams = this
          }
        }
        binding.imageItemContainer.run {
         (layoutParams as ViewGroup.MarginLayoutParams).apply {
           this.topMargin = topMargin
           // For example, a leading margin of 0 and a top margin of 4 px give the container top,
           // left and right margins of 4 px.
           leftMargin = leadingMargin + topMargin
           rightMargin = leftMargin
           layoutParams = this
         }
        }
      }
      ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
        val leadingMargin = binding.expBadge.getDimenPixelSize(R.dimen.spacing_zero)
        val topMargin = 0
        binding.expBadge.run {
          (layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = leadingMargin
            layoutParams = this
          }

          (layoutParams as ConstraintLayout.LayoutParams).apply {
            height = getDimenPixelSize(R.dimen.legacy_rail_badge_height)
            layoutParams = this
          }
        }
        binding.imageItemContainer.run {
          (layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = topMargin
            leftMargin = leadingMargin
            rightMargin = leftMargin
            layoutParams = this
          }
        }
      }
     else -> {
       val leadingMargin = binding.expBadge.getDimenPixelSize(R.dimen.spacing_zero)
       val topMargin = 0
       binding.imageItemContainer.run {
         (layoutParams as ViewGroup.MarginLayoutParams).apply {
           this.topMargin = topMargin
           leftMargin = leadingMargin
           rightMargin = leftMargin
           layoutParams = this
         }
       }
     }
    }
  }

}
