/*
 * Shows a paged list of episodes as rows with a thumbnail, title, season, duration or air date, a
 * progress bar and a current-item indicator. The adapter holds the shared display settings: the
 * playing content id, season format, title-only flag and click listener. It passes the last three
 * to each view holder on bind. The holder reads the content id back through its binding adapter.
 * Episodes whose VOD start lies in the future are shown dimmed and cannot be clicked.
 * updateProgress writes playback position into the loaded list in place.
 */
package episode

import android.content.res.Resources
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telvilia.couplayplayer.databinding.LayoutCpplayerEpisodeItemBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import app.content2.CpEpisode
import app.media.BorderRoundTransformation
import com.telvilia.mobile.play.R
import app.time.TimeFormatter
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class EpisodeListAdapter : PagedListAdapter<CpEpisode, EpisodeListAdapter.EpisodeViewHolder>(DIFF_CALLBACK) {

    /**
     * Receives the clicked episode and its adapter position at click time; while null, clicks on
     * playable rows do nothing.
     */
    private var onItemClickListener: ((episode: CpEpisode, position: Int) -> Unit)? = null

    /**
     * Marks the row treated as current: it gets the highlight colour, its progress bar is hidden,
     * and updateProgress writes to it.
     */
    private var currentContentId: String? = null

    /**
     * Format string taking one integer, the season number; while null, rows use the
     * R.string.season resource instead.
     */
    private var seasonFormat: String? = null
    /**
     * When true, rows show only the title; otherwise the episode number comes first, as in "3.
     * Title".
     */
    var titleOnly: Boolean = false

    /**
     * Only stores the id; rows already on screen keep their old indicator colour until they are
     * bound again.
     */
    fun setCurrentContentId(currentContentId: String) {
        this.currentContentId = currentContentId
    }

    fun getCurrentContentId(): String? = currentContentId

    fun setSeasonFormat(formatString: String) {
        seasonFormat = formatString
    }

    fun setOnItemClickListener(listener: (episode: CpEpisode, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Scans only the items already loaded into currentList and returns the first match; it returns
     * -1 when there is no list or no match.
     */
    fun indexOfContent(contentId: String): Int {
        currentList?.forEachIndexed { index, episode ->
            if (episode.contentId == contentId) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutCpplayerEpisodeItemBinding.inflate(inflater, parent, false)
        return EpisodeViewHolder(binding)
    }

    /**
     * A null item, such as a page not loaded yet, skips binding, so the holder keeps whatever it
     * showed before.
     */
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        getItem(position)?.also {
            holder.bind(it, seasonFormat, titleOnly, onItemClickListener)
        }
    }

    /**
     * Takes milliseconds and stores whole seconds, e.g. 125900 ms becomes 125. It changes the
     * current item in place without rebinding. Because the current row hides its bar, the new
     * values show only after another item becomes current and this row is bound again.
     */
    fun updateProgress(position: Long, length: Long) {
        val index = currentList?.indexOfFirst { it.contentId == currentContentId } ?: -1
        if (index >= 0) {
            currentList?.get(index)?.position = (position / 1000).toInt()
            currentList?.get(index)?.length = (length / 1000).toInt()
        }
    }

    companion object {
        /**
         * Two items are the same row when their contentId matches; they need a redraw only when
         * equals reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CpEpisode>() {
            override fun areItemsTheSame(oldItem: CpEpisode, newItem: CpEpisode): Boolean {
                return oldItem.contentId == newItem.contentId
            }

            override fun areContentsTheSame(oldItem: CpEpisode, newItem: CpEpisode): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Caches the row's views once so that bind does not look them up again on every recycle.
     */
    class EpisodeViewHolder(
        binding: LayoutCpplayerEpisodeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val clickableLayout = binding.clickable
        private val image = binding.image
        private val playIcon = binding.icPlay
        private val episodeTitle = binding.episodeTitle
        private val duration = binding.duration
        private val descriptionDot = binding.descriptionDot
        private val season = binding.season
        private val currentItemIndicator = binding.currentItemIndicator
        private val progressBar = binding.progressWatching

        private val requestManager = Glide.with(binding.root)

        fun bind(
            episode: CpEpisode,
            seasonFormat: String? = null,
            titleOnly: Boolean = false,
            onItemClickListener: ((episode: CpEpisode, position: Int) -> Unit)? = null
        ) {
            // A null vodAvailableAt counts as available now, so only a known future start makes
            // the row upcoming.
            val upcoming = episode.vodAvailableAt?.let { TimeFormatter.isStartInFuture(it) } == true
            val currentContent = isCurrentContent(episode.contentId)

            // Clearing first stops a recycled row from briefly showing, or later receiving, the
            // thumbnail of the episode it showed before.
            requestManager.clear(image)
            requestManager.load(episode.thumbnailUrl)
                .transform(
                    BorderRoundTransformation(
                        null,
                        borderColor = R.color.highlight,
                        border = 1f, radius = 8f
                    )
                )
                .into(image)
            episodeTitle.text =
                if (titleOnly) "${episode.title}"
                else "${episode.episode}. ${episode.title}"

            // formatSeason yields null when no format was set, so the season resource string is
            // used with the same season number.
            season.text =
                formatSeason(seasonStringFormat = seasonFormat, season = episode.season) ?: run {
                    val seasonName = season.resources.getString(R.string.season, episode.season)
                    seasonName
                }
            // Upcoming rows show when the episode airs instead of its length.
            duration.text =
                if (upcoming) getAirDateText(resources = duration.resources, liveStartAt = episode.liveStartAt)
                else formatDuration(episode.duration)

            currentItemIndicator.setBackgroundColor(currentItemColor(currentContent))

            bindProgress(progressBar, episode.position, episode.length, currentContent)
            bindClick(upcoming, onItemClickListener, episode)
            bindTitleColors(upcoming)
            setDimmed(upcoming)
            playIcon.setVisible(!upcoming)
        }

        /**
         * Reads the id from the adapter this holder is bound to. If that is not an
         * EpisodeListAdapter, the id is null and matches only an episode whose contentId is null.
         */
        private fun isCurrentContent(itemContentId: String?): Boolean {
            val adapterContentId =
                (bindingAdapter as? EpisodeListAdapter)?.currentContentId
            return adapterContentId == itemContentId
        }

        private fun isToday(date: Date): Boolean = DateUtils.isToday(date.time)

        /**
         * Compares calendar days in the device's default time zone, so any time on the next local
         * day counts.
         */
        private fun isTomorrow(date: Date): Boolean {
            val tomorrow = LocalDate.now().plusDays(1)
            return tomorrow.toEpochDay() == date.toLocalDate().toEpochDay()
        }

        private fun Date.toLocalDate(): LocalDate {
            return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        }

        /**
         * Example: format "S%d" with season 2 gives "S2"; a null format returns null so the caller
         * can fall back.
         */
        private fun formatSeason(
            seasonStringFormat: String?,
            season: Int,
        ): String? {
            return seasonStringFormat?.let { String.format(Locale.getDefault(), seasonStringFormat, season) }
        }

        /**
         * A missing duration gives an empty string rather than a placeholder.
         */
        private fun formatDuration(durationSec: Long?): String {
            return durationSec?.let { TimeFormatter.formatDurationKo(durationSec) } ?: ""
        }

        private fun currentItemColor(isCurrentContent: Boolean): Int {
            return if (isCurrentContent) {
                currentItemIndicator.resources.getColor(R.color.highlight)
            } else {
                currentItemIndicator.resources.getColor(R.color.indicator_inactive)
            }
        }

        /**
         * Labels today and tomorrow with fixed Korean words. Any other day is formatted with the
         * R.string.date_format pattern in the default locale.
         */
        private fun formatDateLabel(resources: Resources, date: Date): String {
            return when {
                isToday(date) -> "오늘"
                isTomorrow(date) -> "내일"
                else -> SimpleDateFormat(resources.getString(R.string.date_format), Locale.getDefault()).format(
                    date
                )
            }.toString()
        }

        /**
         * Example: a start tomorrow gives "내일 " followed by the episode_unavailable text; with no
         * start date only that text is returned.
         */
        private fun getAirDateText(resources: Resources, liveStartAt: Date?): String {
            val liveString = resources.getText(R.string.episode_unavailable)
            return liveStartAt?.let {
                formatDateLabel(
                    resources,
                    it
                ) + " " + liveString
            } ?: liveString.toString()
        }

        /**
         * The bar shows only when both values are known and the row is not current; it uses length
         * as the maximum and position as the progress.
         */
        private fun bindProgress(
            progressBar: ProgressBar,
            position: Int?,
            length: Int?,
            currentItem: Boolean
        ) {
            if (length != null && position != null && !currentItem) {
                progressBar.visible()
                progressBar.max = length
                progressBar.progress = position
            } else {
                progressBar.gone()
            }
        }

        /**
         * Setting a click listener makes the view clickable again. Because of that, a recycled row
         * that was upcoming becomes tappable once it is bound to a playable episode.
         */
        private fun bindClick(
            upcoming: Boolean,
            onItemClickListener: ((episode: CpEpisode, position: Int) -> Unit)?,
            episode: CpEpisode
        ) {
            if (upcoming) {
                clickableLayout.setOnClickListener(null)
                clickableLayout.isClickable = false
            } else {
                clickableLayout.setOnClickListener {
                    // absoluteAdapterPosition is read at click time, so the listener gets the
                    // row's position at that moment, not at bind time.
                    onItemClickListener?.invoke(episode, absoluteAdapterPosition)
                }
            }
        }

        /**
         * Only the thumbnail is faded, to half opacity; the text is dimmed by bindTitleColors.
         */
        private fun setDimmed(dimmed: Boolean) {
            val opacity = if (dimmed) 0.5f else 1.0f
            image.alpha = opacity
        }

        /**
         * Both branches set all four text colours, so a recycled row never keeps the colours of
         * its previous state.
         */
        private fun bindTitleColors(dimmed: Boolean) {
            if (dimmed) {
                val color = descriptionDot.resources.getColor(R.color.text_dimmed)
                episodeTitle.setTextColor(color)
                duration.setTextColor(color)
                descriptionDot.setTextColor(color)
                season.setTextColor(color)
            } else {
                episodeTitle.setTextColor(descriptionDot.resources.getColor(R.color.text_title))

                val color = descriptionDot.resources.getColor(R.color.text_description)
                duration.setTextColor(color)
                descriptionDot.setTextColor(color)
                season.setTextColor(color)
            }
        }

    }
}
