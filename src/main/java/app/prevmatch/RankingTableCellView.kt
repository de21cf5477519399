/*
 * Renders one team or player row of the league ranking table and sizes its width from the screen
 * width. setData must run first: it stores the cell, makes sure the layout for its type is
 * inflated, wraps that layout in CellViews so later code reads the same fields for both types,
 * fills texts, icons and dimensions, and schedules the highlight animation. applyCellWidth and
 * onConfigurationChanged then work from the stored cell, writing the computed pixel width into its
 * rank field and passing it back in on later configuration changes.
 */
package app.prevmatch

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import app.model.RankingData
import app.util.getViewDimenPixelSize
import app.util.gone
import app.util.isTablet
import app.util.loadCircularImage
import app.util.loadImageWithTag
import app.util.setVisibleAnimated
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableRankPlayerBinding
import com.telvilia.mobile.video.databinding.LayoutLeagueRankingTableRankTeamBinding
import video.support.getScreenWidth
import kotlin.math.max
import kotlin.math.min

/**
 * Table cell for a team or player rank. The layout for each cell type is inflated on first use and
 * kept for later setData calls of that type; a call with the other type replaces it.
 */
internal class RankingTableCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * At most one of these two bindings is non-null at a time; setData clears the other before
     * inflating, and a null binding is how it knows the current layout does not match the cell
     * type.
     */
    private var teamBinding: LayoutLeagueRankingTableRankTeamBinding? = null
    private var playerBinding: LayoutLeagueRankingTableRankPlayerBinding? = null

    /**
     * Set by setData; applyCellWidth and onConfigurationChanged return early until then. Its rank
     * field also receives the computed pixel width.
     */
    private lateinit var tableCell: LeagueRankingTableRankCell

    /**
     * Rebuilt on every setData for the current type; animateHighlight reads it later.
     */
    private lateinit var binding: CellViews

    /**
     * Maps both layouts onto one set of fields so the rest of the class needs no per-type
     * branching; team cells have no secondary views, so those are null.
     */
    private class CellViews(
        cellType: LeagueRankingTableRankCell.RankCellType,
        teamBinding: LayoutLeagueRankingTableRankTeamBinding?,
        playerBinding: LayoutLeagueRankingTableRankPlayerBinding?,
    ) {
        val cellHighlightView: View
        val cellBackgroundView: View
        val cellDividerView: View
        val rankUpDownIconView: ImageView
        val cellTextView: TextView
        val secondaryIconView: ImageView?
        val secondaryTextView: TextView?
        val teamIconView: ImageView
        val teamTextView: TextView

        init {
            when (cellType) {
                LeagueRankingTableRankCell.RankCellType.TEAM -> {
                    // Throws IllegalArgumentException if the binding for the type is missing;
                    // setData inflates it just before building CellViews.
                    requireNotNull(teamBinding)
                    cellBackgroundView = teamBinding.cellBackgroundView
                    cellDividerView = teamBinding.cellDividerView
                    rankUpDownIconView = teamBinding.rankUpDownIconView
                    cellTextView = teamBinding.cellTextView
                    secondaryIconView = null
                    secondaryTextView = null
                    teamIconView = teamBinding.teamIconView
                    teamTextView = teamBinding.teamTextView
                    cellHighlightView = teamBinding.cellHighlightView
                }

                LeagueRankingTableRankCell.RankCellType.PLAYER -> {
                    requireNotNull(playerBinding)
                    cellBackgroundView = playerBinding.cellBackgroundView
                    cellDividerView = playerBinding.cellDividerView
                    rankUpDownIconView = playerBinding.rankUpDownIconView
                    cellTextView = playerBinding.cellTextView
                    secondaryIconView = playerBinding.playerIconView
                    secondaryTextView = playerBinding.playerTextView
                    teamIconView = playerBinding.teamIconView
                    teamTextView = playerBinding.teamTextView
                    cellHighlightView = playerBinding.cellHighlightView
                }
            }
        }
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Reapplies the width after a configuration change; a rank of 0 or less means no width has
     * been stored, so nothing is done.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)

        if (!::tableCell.isInitialized) return

        if (tableCell.rank > 0) {
            // The stored width is passed back as the clamp, so on phones the new width is bounded
            // by, or floored at, the previous one.
            applyCellWidth(tableCell.rank)
        }
    }

    // Width is a share of the screen width; on phones it is clamped against the given width.
    fun applyCellWidth(rank: Int) {
        if (!::tableCell.isInitialized) return

        // Example on a 1080 px wide phone: more than two additional properties gives 1080 × 0.6 =
        // 648, otherwise 1080 × 0.7 = 756; a tablet with more than two gives 324.
        var width = context.getScreenWidth().toDouble() * when {
            tableCell.additionalPropertiesCount > 2 -> if (context.isTablet()) 0.3 else 0.6
            else -> 0.7
        }
        if (ViewCompat.isAttachedToWindow(this)) {
            width = if (context.isTablet()) {
                width
            } else if (tableCell.additionalPropertiesCount > 2) {
                min(rank.toDouble(), width)
            } else {
                max(rank.toDouble(), width)
            }
            tableCell.rank = width.toInt()

            // The cast expects LinearLayout params, as set by a LinearLayout parent, and fails
            // with any other params type.
            updateLayoutParams<LinearLayout.LayoutParams> {
                this.width = tableCell.rank
            }
        } else {
            // Before attachment the clamp is deferred: the screen-based width is fixed now and the
            // same rules run on attach.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed on its first call so this listener applies the width only once.
                    removeOnAttachStateChangeListener(this)

                    val width = when {
                        context.isTablet() -> width
                        tableCell.additionalPropertiesCount > 2 -> min(rank.toDouble(), width)
                        else -> max(rank.toDouble(), width)
                    }

                    tableCell.rank = width.toInt()

                    updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = tableCell.rank
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Binds one cell; rebinding the same type reuses the inflated views, switching type replaces
     * them.
     */
    fun setData(tableCell: LeagueRankingTableRankCell) {
        this.tableCell = tableCell

        when (tableCell.cellType) {
            LeagueRankingTableRankCell.RankCellType.TEAM -> {
                if (teamBinding == null) {
                    // Inflated into this view and kept, so rebinding the same type reuses the
                    // views. The player layout, if any, is removed first so the two never overlap.
                    removeAllViews()
                    playerBinding = null
                    teamBinding = LayoutLeagueRankingTableRankTeamBinding.inflate(LayoutInflater.from(context), this)
                }
            }

            LeagueRankingTableRankCell.RankCellType.PLAYER -> {
                if (playerBinding == null) {
                    removeAllViews()
                    teamBinding = null
                    playerBinding = LayoutLeagueRankingTableRankPlayerBinding.inflate(LayoutInflater.from(context), this)
                }
            }
        }

        binding = CellViews(
            cellType = tableCell.cellType,
            teamBinding = teamBinding,
            playerBinding = playerBinding,
        )

        // The background view is shown only for top-three rows.
        binding.cellBackgroundView.isVisible = tableCell.isInTop3
        binding.cellTextView.text = tableCell.value
        // The rank-change icon is shown only when a URL is present, but the load call below runs
        // either way.
        binding.rankUpDownIconView.isVisible = tableCell.rankChange.iconUrl.isNotEmpty()

        val isTeamCell = tableCell.cellType == LeagueRankingTableRankCell.RankCellType.TEAM

        binding.rankUpDownIconView.loadImageWithTag(
            context,
            tableCell.rankChange.iconUrl,
            binding.rankUpDownIconView.width,
        )

        // Team cells show their own logo and name here; player cells show their parent
        // participant's, which may be null.
        binding.teamIconView.loadImageWithTag(
            context,
            when (isTeamCell) {
                true -> tableCell.participant.logoUrl
                else -> tableCell.parentParticipant?.logoUrl
            },
            binding.teamIconView.width,
        )

        binding.teamTextView.text = when (isTeamCell) {
            true -> tableCell.participant.name
            else -> tableCell.parentParticipant?.name
        }

        // Player cells put the player's own icon and name in the secondary views.
        if (!isTeamCell) {
            binding.secondaryIconView?.loadCircularImage(
                tableCell.participant.logoUrl,
                0f,
                -1,
            )

            binding.secondaryTextView?.text = tableCell.participant.name
            // Team text and icon are hidden separately, each when the parent's matching value is
            // null.
            binding.teamTextView.visibility = when (tableCell.parentParticipant?.name) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            binding.teamIconView.visibility = when (tableCell.parentParticipant?.logoUrl) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }

        // With no ranks the rank text wraps its content; otherwise its width fits the longest
        // rank, e.g. maxRank 120 has three digits, giving spacing_s + 3 × spacing_sm.
        if (tableCell.allRanksAreEmpty) {
            binding.cellTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = LayoutParams.WRAP_CONTENT
            }
        } else {
            val spacing = getViewDimenPixelSize(R.dimen.spacing_s)
            val maxRankLength = maxOf(tableCell.maxRank.toString().length, 1)
            binding.cellTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = spacing + (getViewDimenPixelSize(R.dimen.spacing_sm) * maxRankLength)
            }
        }

        binding.cellTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Base cell height plus an extra picked by cell type and by whether the row is in the
            // top three.
            height = getViewDimenPixelSize(R.dimen.league_ranking_table_cell_height) + when (tableCell.cellType) {
                LeagueRankingTableRankCell.RankCellType.TEAM -> when {
                    tableCell.isInTop3 -> getViewDimenPixelSize(R.dimen.spacing)
                    else -> getViewDimenPixelSize(R.dimen.spacing_sm)
                }

                LeagueRankingTableRankCell.RankCellType.PLAYER -> when {
                    tableCell.isInTop3 -> getViewDimenPixelSize(R.dimen.league_ranking_table_cell_player_margin)
                    else -> getViewDimenPixelSize(R.dimen.spacing_2md)
                }
            }
        }

        // The highlight runs 500 ms later with the cell passed to this call.
        postDelayed(500L) {
            animateHighlight(tableCell)
        }
    }

    /**
     * Does nothing when detached. A rank that went up fades the highlight in over 800 ms and then
     * out over 800 ms; any other change hides it at once.
     */
    private fun animateHighlight(tableCell: LeagueRankingTableRankCell) {
        if (isAttachedToWindow) {
            when (tableCell.rankChange.type) {
                RankingData.Info.Rank.Change.ChangeDirection.up -> {
                    binding.cellHighlightView.setVisibleAnimated(
                        visible = true,
                        animationDuration = 800L,
                        onAnimationEnd = {
                            binding.cellHighlightView.setVisibleAnimated(
                                visible = false,
                                animationDuration = 800L,
                            )
                        },
                    )
                }

                else -> binding.cellHighlightView.gone()
            }
        }
    }

    companion object
}
