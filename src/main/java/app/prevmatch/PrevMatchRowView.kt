/*
 * Builds one previous-match row: a date, home and away teams, a score or VS label, and a
 * horizontal list of highlight clips. bind stores the match, the play callback and the row
 * position, then bindData rewrites the views from that match. Row taps and highlight taps go to
 * the same callback with the match id. A row tap passes the stored position and no media item,
 * while a highlight tap passes that item and its index. Each bind resets texts and visibilities,
 * so data from an earlier match does not show through.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchDetail
import app.model.MediaItem2
import app.util.loadImageWithTag
import app.util.toKoreanDateWeekday
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.LayoutPrevMatchRowBinding
import com.jakewharton.rxbinding.view.RxView
import event.detail.tabs.MatchListAdapter
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

/**
 * hideMatchResult is fixed at construction; when true, the VS label is shown even if scores exist.
 */
class PrevMatchRowView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val hideMatchResult: Boolean
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: LayoutPrevMatchRowBinding
    /**
     * Null until bind runs; both click paths check it, so taps before the first bind do nothing.
     */
    private var matchData: MatchDetail? = null
    private var playListener: ((String, Int, MediaItem2?) -> Unit)? = null
    /**
     * Row index sent back on row taps; it stays -1 until bind sets it.
     */
    private var position: Int = -1
    private var adapter: MatchListAdapter? = null

    init {
        binding = LayoutPrevMatchRowBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (adapter == null) {
            // The callback reads matchData when a highlight is tapped, not when the adapter is
            // built, so it reports the match from the latest bind.
            adapter = MatchListAdapter { content, index ->
                matchData?.let { data ->
                    playListener?.invoke(data.id!!, index, content)
                }
            }
        }

        binding.highlightList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The list's size can change whenever a new highlight list is submitted, so RecyclerView
        // must re-measure.
        binding.highlightList.setHasFixedSize(false)
        binding.highlightList.adapter = adapter
        binding.highlightList.addItemDecoration(
            SpacingItemDecoration(
                context,
                R.dimen.spacing_normal,
                SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN_END
            )
        )
        binding.highlightList.addItemDecoration(
            SpacingItemDecoration(
                context,
                R.dimen.spacing_sm,
                SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
            )
        )

        // Repeated taps within 500 ms are ignored
        RxView.clicks(binding.root).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // A row tap sends the stored row position and a null item, which sets it apart from a
            // highlight tap.
            matchData?.let { data ->
                playListener?.invoke(data.id!!, position, null)
            }
        }
    }

    /**
     * Score and versus texts are written only in some branches of bindData; clearing them first
     * stops an earlier score from staying on a row that now shows VS.
     */
    private fun clearTexts(binding: LayoutPrevMatchRowBinding) {
        binding.apply {
            matchDate.text = ""
            versus.text = ""
            awayTeamScore.text = ""
            homeTeamScore.text = ""
            homeTeamName.text = ""
            awayTeamName.text = ""
        }
    }

    private fun bindData(position: Int) {
        clearTexts(binding)
        matchData?.let {
            // Position 0 hides the divider and any other position shows it, e.g. 0 gives GONE and
            // 3 gives VISIBLE.
            binding.divider.visibility = if (position != 0) View.VISIBLE else View.GONE
            binding.matchDate.text = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY,
                it.startAt,
                it.startAt?.toKoreanDateWeekday()
            )
            // Becomes true when fewer than two teams are known; then neither a score nor VS is
            // shown.
            var scoreAreaHidden = false

            if (it.teams != null) {
                if (it.teams.isNotEmpty()) {
                    // The first team is shown as home and the last as away.
                    val home = it.teams.first()
                    if (!home.logoUrl.isNullOrBlank()) {
                        binding.homeTeamIcon.loadImageWithTag(
                            context,
                            home.logoUrl,
                            0,
                            placeholderResId = R.drawable.ic_home_default
                        )
                    } else {
                        binding.homeTeamIcon.setImageResource(0)
                    }
                    binding.homeTeamName.text = home.name
                    binding.homeTeamIcon.visibility = View.VISIBLE
                    binding.homeTeamName.visibility = View.VISIBLE
                } else {
                    // An empty team list hides every team view; the size check below is then false
                    // too, which also sets scoreAreaHidden.
                    binding.homeTeamIcon.visibility = View.GONE
                    binding.homeTeamName.visibility = View.GONE
                    binding.scoreArea.visibility = View.GONE
                    binding.awayTeamName.visibility = View.GONE
                    binding.awayTeamIcon.visibility = View.GONE
                }

                if (it.teams.size > 1) {
                    val away = it.teams.last()
                    if (!away.logoUrl.isNullOrBlank()) {
                        binding.awayTeamIcon.loadImageWithTag(
                            context,
                            away.logoUrl,
                            0,
                            placeholderResId = R.drawable.ic_away_default
                        )
                    } else {
                        binding.awayTeamIcon.setImageResource(0)
                    }
                    binding.awayTeamName.text = away.name
                    binding.awayTeamIcon.visibility = View.VISIBLE
                    binding.awayTeamName.visibility = View.VISIBLE
                } else {
                    // Reached with one team (home shown, away hidden, no score) or with none.
                    binding.awayTeamIcon.setImageResource(0)
                    binding.awayTeamIcon.visibility = View.GONE
                    binding.awayTeamName.visibility = View.GONE
                    scoreAreaHidden = true
                }
            } else {
                // A null team list clears both icons and hides all team views.
                binding.homeTeamIcon.setImageResource(0)
                binding.awayTeamIcon.setImageResource(0)
                binding.homeTeamIcon.visibility = View.GONE
                binding.homeTeamName.visibility = View.GONE
                binding.awayTeamIcon.visibility = View.GONE
                binding.awayTeamName.visibility = View.GONE
                scoreAreaHidden = true
            }

            // versus starts hidden and is shown only together with the score area.
            binding.versus.visibility = View.GONE
            if (scoreAreaHidden) {
                binding.scoreArea.hide()
            } else {
                val scores = it.scores
                binding.scoreArea.show()
                binding.versus.show()
                // VS replaces the scores when there are none, when the first is null, or when
                // results are hidden. For example, scores [2, 1] with hideMatchResult false give
                // "2 : 1". With a single score the first and last entries are the same, so both
                // sides show it.
                if (scores.isNullOrEmpty() || hideMatchResult || scores.first() == null) {
                    binding.versus.text = context.getString(R.string.VS_match_info_edp)
                } else {
                    binding.versus.text = ":"
                    binding.homeTeamScore.text = scores.first().toString()
                    binding.awayTeamScore.text = scores.last().toString()
                }
            }
            // A null highlight list submits an empty one, so clips from a previously bound match
            // are removed.
            adapter?.submitList(it.data ?: emptyList())
        }
    }

    /**
     * The fields are set before bindData because both click handlers read matchData, playListener
     * and position at tap time.
     */
    fun bind(data: MatchDetail, position: Int, onPlayClicked: (String, Int, MediaItem2?) -> Unit) {
        matchData = data
        playListener = onPlayClicked
        this.position = position
        bindData(position)
    }
}
