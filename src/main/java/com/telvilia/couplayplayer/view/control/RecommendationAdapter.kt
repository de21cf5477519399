/*
 * Shows recommended next-episode items in a RecyclerView, each with a title, a description, a
 * poster loaded through Glide and an optional badge. ListAdapter diffs each submitted list against
 * the current one. Each new holder gets its own view binding, and the Glide request manager
 * created at that time is what the holders use to load images. Binding lays out the poster and
 * overlay by the item's tier, shows at most one kind of badge, and wires clicks to the callback
 * with the position and the item.
 */
package com.telvilia.couplayplayer.view.control

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import badge.MultiBadgeText
import badge.MultiBadgeViewData
import com.telvilia.mobile.play.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telvilia.couplayplayer.databinding.LayoutCpplayerRecommendationItemBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import app.media.BorderRoundTransformation
import app.content2.NextEpisodeContent
import app.content2.RecommendationBadge
import app.content2.TextWithColor
import app.content2.Tier

class RecommendationAdapter(
    private val onItemClicked: (position: Int, item: NextEpisodeContent) -> Unit,
) : ListAdapter<NextEpisodeContent, RecommendationAdapter.RecommendationViewHolder>(DIFF_CALLBACK) {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before binding any holder, so bind can
     * use it.
     */
    private lateinit var requestManager: RequestManager
    private lateinit var binding: LayoutCpplayerRecommendationItemBinding

    companion object {
        // Diff callback
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NextEpisodeContent>() {
            // Items match only when fully equal, so DiffUtil treats an item whose fields change as
            // removed and inserted rather than changed.
            override fun areItemsTheSame(
                oldItem: NextEpisodeContent,
                newItem: NextEpisodeContent,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: NextEpisodeContent,
                newItem: NextEpisodeContent,
            ) = oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecommendationViewHolder {
        val binding = LayoutCpplayerRecommendationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        this.binding = binding
        requestManager = Glide.with(binding.root)

        return RecommendationViewHolder(binding = binding)
    }

    override fun onBindViewHolder(
        holder: RecommendationViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position), position, onItemClicked)
    }

    /**
     * Converts recommendation badges, in order, into the view data that posterBadge.setupBadges
     * takes.
     */
    fun toBadgeModels(
        badges: List<RecommendationBadge>,
    ): List<MultiBadgeViewData> = badges.map(::toBadgeModel)

    /**
     * A null badge text list stays null rather than becoming empty.
     */
    fun toBadgeModel(
        badge: RecommendationBadge,
    ): MultiBadgeViewData = MultiBadgeViewData(
        backgroundColor = badge.backgroundColor,
        text = badge.text?.map { text -> toBadgeItem(text) }
    )

    fun toBadgeItem(
        text: TextWithColor,
    ): MultiBadgeText = MultiBadgeText(
        text = text.text,
        color = text.color
    )

    inner class RecommendationViewHolder(
        private val binding: LayoutCpplayerRecommendationItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NextEpisodeContent?, position: Int, onItemClicked: (position: Int, item: NextEpisodeContent) -> Unit) {
            // Holders are reused, so badges left from the previously bound item are hidden before
            // anything else.
            clearBadges()

            // A null item only clears badges, so the title, subtitle, poster and click listener
            // keep what the holder last showed.
            if (item == null) return

            binding.titleText.text = item.title
            binding.subtitleText.text = item.description
            requestManager.load(item.imageUrl)
                .transform(
                    BorderRoundTransformation(
                        null,
                        R.color.border,
                        4f,
                        1f
                    )
                )
                .into(binding.posterImage)

            // Items without a badge group are laid out as tier A.
            val tier = item.badgeGroup ?: Tier.A
            applyBadgeLayout(tier)

            val imageInfos = item.imageBadges
            val badgeList = item.badges
            val badge = item.badge

            // Only the first available source is shown. Image badges win over a badge list, which
            // wins over a single badge with non-empty text. When there is none, all badge views
            // stay hidden.
            when {
                imageInfos != null -> bindBadgeImages(tier, imageInfos)
                badgeList != null -> bindBadgeList(badgeList)
                badge?.text?.isNotEmpty() == true -> bindSingleBadge(badge)
            }

            // The listener keeps the position passed to this bind call.
            binding.root.setOnClickListener { onItemClicked(position, item) }
        }

        private fun clearBadges() {
            binding.posterBadge.gone()
            binding.overlayImage.gone()
            binding.iconImage.gone()
        }

        // Sets overlay and poster margins by tier. C and B give the overlay a padding4 left margin
        // and a fixed height, while A hides the overlay.
        private fun applyBadgeLayout(tier: Tier) {
            val padding4 = 4.dpToPx()

            when (tier) {
                Tier.C -> {
                    val padding1 = 1.dpToPx()
                    binding.overlayImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = padding4
                        height = 22.dpToPx()
                    }
                    binding.posterImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = padding1
                        // With padding4 = 4.dpToPx() and padding1 = 1.dpToPx(), the poster's left
                        // margin is their sum. rightMargin then copies that value just set, so
                        // both sides match.
                        leftMargin = padding4 + padding1
                        rightMargin = leftMargin
                    }
                }

                Tier.B -> {
                    binding.overlayImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = padding4
                        height = 24.dpToPx()
                    }
                    binding.posterImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 0
                        leftMargin = padding4
                        rightMargin = padding4
                    }
                }

                Tier.A -> {
                    // Tier A shows its image badge in iconImage instead, so the overlay is not
                    // used.
                    binding.overlayImage.gone()
                    binding.posterImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 0
                        leftMargin = padding4
                        rightMargin = padding4
                    }
                }
            }
        }

        private fun bindBadgeImages(
            tier: Tier,
            badgeImageInfos: List<Pair<String, String?>>,
        ) {
            // Hides every badge view, then shows only the one this tier uses: overlayImage for C
            // and B, iconImage for A.
            clearBadges()

            val badgeImageView = when (tier) {
                Tier.C, Tier.B -> {
                    binding.iconImage.visibility = View.GONE
                    binding.overlayImage.visibility = View.VISIBLE
                    binding.overlayImage
                }

                Tier.A -> {
                    binding.iconImage.visibility = View.VISIBLE
                    binding.overlayImage.visibility = View.GONE
                    binding.iconImage
                }
            }

            // Every entry loads into the same view, so a later URL replaces an earlier one. A null
            // URL returns at once and leaves the view visible with whatever it already showed. An
            // empty list leaves the chosen view visible, but this call loads nothing.
            for ((_, imageUrl) in badgeImageInfos) {
                badgeImageView.visible()
                imageUrl ?: return

                requestManager.load(imageUrl)
                    .into(badgeImageView)
            }
        }

        private fun bindBadgeList(
            badges: List<RecommendationBadge>,
        ) {
            binding.posterBadge.setupBadges(toBadgeModels(badges))

            // An empty list hides the badge after setup.
            binding.posterBadge.visibility =
                if (badges.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        private fun bindSingleBadge(
            badge: RecommendationBadge?,
        ) {
            if (badge == null) {
                binding.posterBadge.gone()
                return
            }

            binding.posterBadge.setupBadge(
                toBadgeModel(badge)
            )
            binding.posterBadge.visible()
        }
    }
}
