/*
 * Renders leaderboard rows in a RecyclerView, with one header row followed by one row per ranked
 * member. onCreateViewHolder inflates a binding and wraps it in a RankViewHolder, and
 * onBindViewHolder passes the item at that position to RankViewHolder.bind. bind treats an entry
 * with every field null as the header and anything else as a member row. For the row whose
 * memberSrl equals currentUserMemberSrl, bind uses the name and avatar from profileData. Holders
 * are recycled, so each branch of bind resets the visibility of every view the other branch
 * changes.
 */
package app.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ProfileData
import app.numberformat.format
import app.selection.ui.BaseListAdapter
import app.util.loadCircularImage
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewHolderLeaderboardV2Binding
import gamification2.TopRanks
import kotlin.math.abs
import app.util.gone
import app.util.invisible
import app.util.show

/**
 * When profileData is null, the current user's row falls back to the rank entry's own nickname and
 * keeps that entry's avatar and label.
 */
class LeaderboardAdapter(
    val profileData: ProfileData?,
    val currentUserMemberSrl: String?,
) : BaseListAdapter<TopRanks, LeaderboardAdapter.RankViewHolder>() {
    private lateinit var binding: ViewHolderLeaderboardV2Binding

    /**
     * Compares whole entries with ==, so two entries count as the same item only when all their
     * compared fields are equal.
     */
    override fun areItemsTheSame(oldItem: TopRanks, newItem: TopRanks): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        binding = ViewHolderLeaderboardV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class RankViewHolder(val binding: ViewHolderLeaderboardV2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * True only when all seven fields are null, which is how the header placeholder is
         * recognised; a row with any one field set goes down the member-row path.
         */
        private fun isEmptyRank(topRanks: TopRanks): Boolean {
            return topRanks.rank == null && topRanks.rankPositionChanged == null && topRanks.nickname == null && 
                   topRanks.iconLabel == null && topRanks.iconImage == null && topRanks.badgeIcon == null && topRanks.memberSrl == null
        }
        
        fun bind(topRanks: TopRanks?): Unit? {
            topRanks ?: return null
            
            if (isEmptyRank(topRanks)) {
                // This is the header row
                binding.profileGroup.invisible()
                // profileGroup is made invisible, so it keeps its layout space, while these views
                // are gone and take no space.
                binding.profileTextView.gone()
                binding.nickNameTextView.gone()
                binding.gamificationRankIndicatorImageView.gone()
                // The rank and change columns show column titles from string resources instead of
                // numbers.
                binding.rankTextView.text = itemView.resources.getString(R.string.coupleclubv2_home_leaderboard_tableheader_rank)
                binding.positionChangedTextView.text = itemView.resources.getString(R.string.coupleclubv2_home_leaderboard_tableheader_Change)
            } else {
                // This is a user row
                binding.profileGroup.show()
                binding.profileTextView.show()
                binding.nickNameTextView.show()
                // The avatar and initial label come from the rank entry first; the current user's
                // row may overwrite both below.
                binding.profileImageView.loadCircularImage(topRanks.iconImage)
                binding.profileTextView.text = topRanks.iconLabel

                // A row whose memberSrl is null also matches when currentUserMemberSrl is null.
                if (topRanks.memberSrl == currentUserMemberSrl) {
                    if (profileData != null) {
                        val name = profileData.displayName
                        // Names longer than 10 characters keep their first 8 characters plus an
                        // ellipsis, so a 12-character name becomes 8 characters and "...", while a
                        // 10-character name is shown whole.
                        val trimmedName = if (name.length > 10) {
                            name.slice(0..7) + "..."
                        } else {
                            name
                        }
                        // The %@ placeholder in the resource string is replaced by plain text
                        // substitution, not through Android's string formatter.
                        binding.nickNameTextView.text = 
                            itemView.resources.getString(R.string.coupleclubv2_home_leaderboard_body_myid)
                                .replace("%@", trimmedName)
                        binding.profileImageView.loadCircularImage(profileData.avatarBackgroundUrl)
                        // An empty displayName shows no initial.
                        binding.profileTextView.text = profileData.displayName.take(1)
                    } else {
                        // Without profile data, fall back to the rank's own nickname
                        binding.nickNameTextView.text = 
                            itemView.resources.getString(R.string.coupleclubv2_home_leaderboard_body_myid)
                                .replace("%@", topRanks.nickname ?: "")
                    }
                } else {
                    binding.nickNameTextView.text = topRanks.nickname
                }
                // %,d groups digits using the default locale, so 12345 becomes 12,345 in an
                // English locale.
                binding.rankTextView.text = String.format("%,d", topRanks.rank)

                val rankPositionChanged = topRanks.rankPositionChanged
                // A movement of zero or an unknown movement shows a dash and hides the arrow.
                if (rankPositionChanged == null || rankPositionChanged == 0) {
                    binding.positionChangedTextView.text = "-"
                    binding.gamificationRankIndicatorImageView.gone()
                } else {
                    // The text shows only the size of the move and the arrow gives its direction,
                    // so -3 shows 3 with the red down arrow and 3 shows 3 with the green up arrow.
                    binding.positionChangedTextView.text =
                        abs(rankPositionChanged).format()
                    binding.gamificationRankIndicatorImageView.show()
                    if (rankPositionChanged > 0) {
                        binding.gamificationRankIndicatorImageView
                            .setImageResource(R.drawable.icon_arrow_green_up_filled)
                    } else {
                        binding.gamificationRankIndicatorImageView
                            .setImageResource(R.drawable.icon_arrow_red_down_filled)
                    }
                }
            }
            // A null item returns null early, and a bound item returns Unit.
            return Unit
        }
    }
}
