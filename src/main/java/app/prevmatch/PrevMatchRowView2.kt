/*
 * Shows one past match as a row with its date, the home and away logos and names, a score or a
 * versus label, and a horizontal list of highlights. bind stores the match, the play callback and
 * the row position, then bindMatch clears old texts and redraws the row from the stored match. A
 * click on the whole row and a click on a highlight both report through the same callback, with
 * the match id, a position, and either the highlight or null. Whether scores appear also depends
 * on hideMatchResult, which is fixed at construction.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.PlayListAdapter
import app.model.MatchDetail
import app.model.MediaItem2
import app.util.hide
import app.util.loadImageWithTag
import app.util.show
import app.util.toKoreanDateWeekday
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.LayoutPrevMatchRowBinding
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class PrevMatchRowView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val hideMatchResult: Boolean
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: LayoutPrevMatchRowBinding = LayoutPrevMatchRowBinding.inflate(
        LayoutInflater.from(context), this, true).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This getter builds the adapter on first read, which the init block triggers when it attaches
     * the list, so one adapter serves every bind. Its callback does nothing until bind has
     * supplied both a match and a listener, and it passes on the position the adapter reports
     * rather than the row's stored position.
     */
    private var adapter: PlayListAdapter? = null
        get() {
            if (field == null) {
                field = PlayListAdapter { highlight, position ->
                    if (matchData != null && playClickListener != null) {
                        playClickListener?.invoke(matchData!!.id!!, position, highlight)
                    }
                }
            }

            return field
        }

    private var matchData: MatchDetail? = null
    private var playClickListener: ((String, Int, MediaItem2?) -> Unit)? = null
    /**
     * Stays -1 until the first bind; a row click before then is ignored anyway because matchData
     * is still null.
     */
    private var position = -1

    init {
        with(binding.highlightList) {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            setHasFixedSize(false)
            adapter = this@PrevMatchRowView2.adapter

            addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_normal, SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN_END))
            addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_sm, SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT))
        }

        // Repeated taps within 500 ms count once, and the row click reports the stored row
        // position with no highlight.
        ViewClickObservable.clicks(binding.root)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void> {
                override fun call(r: Void?) {
                    val data = matchData ?: return
                    playClickListener?.invoke(data.id!!, position, null)
                }
            })

    }

    fun bind(data: MatchDetail, position: Int, onPlayClicked: (String, Int, MediaItem2?) -> Unit) {
        this.matchData = data
        this.playClickListener = onPlayClicked
        this.position = position

        bindMatch(position)
    }

    private fun bindMatch(position: Int) = with(binding) {
        // Runs first because the row can be reused: any text the new match does not set, such as
        // the scores in the versus case, stays empty instead of showing the previous match.
        clearTexts(binding)

        matchData?.let {
            // Hidden only on the first row, so the list starts without a leading divider.
            divider.visibility = if (position != 0) View.VISIBLE else View.GONE

            matchDate.text = it.startAt?.toKoreanDateWeekday()

            var showOnlyMatchDate = false
            // The first team is treated as home and the last as away. With a single team, first
            // and last are the same entry, so the size > 1 check keeps it from also appearing as
            // away. Any missing side sets showOnlyMatchDate.
            it.teams?.let {
                if (it.isNotEmpty()) {
                    val homeInfo = it.first()
                    if (!homeInfo.logoUrl.isNullOrBlank()) homeTeamIcon.loadImageWithTag(context, homeInfo.logoUrl, 0, R.drawable.ic_home_default)
                    else homeTeamIcon.setImageResource(R.drawable.ic_home_default)
                    homeTeamName.text = homeInfo.name
                    homeTeamIcon.visibility = View.VISIBLE
                    homeTeamName.visibility = View.VISIBLE
                } else {
                    homeTeamIcon.visibility = View.GONE
                    homeTeamName.visibility = View.GONE
                    scoreArea.visibility = View.GONE
                    awayTeamName.visibility = View.GONE
                    awayTeamIcon.visibility = View.GONE
                    showOnlyMatchDate = true
                }

                if (it.size > 1) {
                    val awayInfo = it.last()
                    if (!awayInfo.logoUrl.isNullOrBlank()) awayTeamIcon.loadImageWithTag(context, awayInfo.logoUrl, 0, R.drawable.ic_away_default)
                    else awayTeamIcon.setImageResource(R.drawable.ic_away_default)
                    awayTeamName.text = awayInfo.name
                    awayTeamIcon.visibility = View.VISIBLE
                    awayTeamName.visibility = View.VISIBLE
                } else {
                    awayTeamIcon.setImageResource(0)
                    awayTeamIcon.visibility = View.GONE
                    awayTeamName.visibility = View.GONE
                    showOnlyMatchDate = true
                }
            } ?: run {
                homeTeamIcon.setImageResource(0)
                awayTeamIcon.setImageResource(0)
                homeTeamIcon.visibility = View.GONE
                homeTeamName.visibility = View.GONE
                awayTeamIcon.visibility = View.GONE
                awayTeamName.visibility = View.GONE
                showOnlyMatchDate = true
            }

            versus.visibility = View.GONE
            // Order matters. A missing team wins over everything. Then absent, hidden or
            // null-first scores show the versus text. Only otherwise are scores written, home from
            // the first entry and away from the last.
            when {
                showOnlyMatchDate -> {
                    scoreArea.hide() // TODO 이를 어떻게 하지..
                }
                it.scores.isNullOrEmpty() || hideMatchResult || it.scores?.first() == null -> {
                    scoreArea.show()
                    versus.show()
                    versus.text = context.getString(R.string.VS_match_info_edp)
                }
                else -> { // 이 경우는 scores 가 유효할 경우임
                    it.scores?.let { scores ->
                        scoreArea.show()
                        versus.show()
                        versus.text = ":"

                        homeTeamScore.text = scores.first().toString()
                        awayTeamScore.text = scores.last().toString()
                    }
                }
            }

           // A null highlight list is replaced by an empty one, so the previous match's highlights
           // are cleared.
           adapter?.submitList(it.data ?: emptyList())
        }
    }

    private fun clearTexts(binding: LayoutPrevMatchRowBinding) {
        with(binding) {
            matchDate.text = ""
            versus.text = ""

            awayTeamScore.text = ""
            homeTeamScore.text = ""

            homeTeamName.text = ""
            awayTeamName.text = ""
        }
    }

}
