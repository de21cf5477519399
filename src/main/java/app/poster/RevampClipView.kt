/*
 * Binds a clip card that shows a MediaItem2 that is either a Clip or a LiveContent. Each type
 * fills the image, title, duration badge and play icon in its own way. For live sports football
 * items, the title may get a league prefix. bind() also registers a throttled click handler that
 * reports data and contentTitle. Finally, it defers a check that caps a wrapping title at two
 * lines.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutRevampClipBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.model.Clip
import app.model.LiveContent
import app.model.MediaItem2
import app.util.formatDuration
import app.util.loadImageWithTransition
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class RevampClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SpringTranslationLayout(context, attrs, defStyleAttr) {

    /**
     * Its runtime type picks the branch in bind(). Any other type, or null, leaves the views as
     * they were.
     */
    var data: MediaItem2? = null
    var contentCallback: ItemClickListener? = null
    var titleClickEvent: ClickEvent ?= null
    @JvmField
    var contentTitle: CharSequence = ""

    private val binding: LayoutRevampClipBinding
    /**
     * Pixel width given to the poster image load, truncated to Int.
     */
    private val posterWidth: Int = context.resources.getDimension(R.dimen.default_trailer_clip_poster_width).toInt()

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutRevampClipBinding.inflate(inflater, this)
    }

    fun bind() {
        when (data) {
            is Clip -> {
                // The explicit cast is needed because data is a mutable property and cannot be
                // smart-cast.
                val clip = data as Clip
                // Uses the storyArt URL and falls back to background. The URL is null if both are
                // missing or player is null.
                val imageUrl = clip.player?.storyArt?.url ?: clip.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, imageUrl, posterWidth)
                // Uses slug when it is non-null, otherwise backgroundIdValue.
                binding.title.text = clip.slug ?: clip.backgroundIdValue
                val duration = clip.duration
                // The duration is multiplied by 1000 before formatting, so 90 becomes 90000. The
                // badge is hidden only when duration is null, so a zero duration still shows.
                binding.badgeDuration.text = duration?.let { (it * 1000).formatDuration() }
                binding.badgeDuration.run { visibility = if (null != duration) View.VISIBLE else View.GONE }
                binding.playIcon.run { visibility = if (null != clip.posterUrl) View.VISIBLE else View.GONE }
            }
            is LiveContent -> {
                val live = data as LiveContent
                val imageUrl = live.player?.storyArt?.url ?: live.player?.background?.url
                binding.imagePoster.loadImageWithTransition(context, imageUrl, posterWidth)
                var title: String? = live.backgroundIdValue

                // Looks up the section by label, then the sub-genre by genre. Either step yields
                // null if the map or key is missing.
                val topGenre = live.sections?.get(live.label)
                val subGenre = topGenre?.get(live.genre)

                // 축구 경기는 리그 정보가 있으면 제목 앞에 리그 이름을 붙인다
                title = when (live.label) {
                    "SPORTS" -> {
                        when (live.genre) {
                            "FOOTBALL" -> {
                                if(subGenre?.leagueInfo?.get("league") != null) "${subGenre.league}: ${live.backgroundIdValue}" else title
                            }
                            else -> title
                        }
                    }
                    else -> title
                }

                // A null duration counts as 0. The badge is shown only for a positive value, so
                // both null and 0 hide it.
                binding.badgeDuration.text = ((live.duration ?: 0L) * 1000).formatDuration()
                binding.badgeDuration.run { visibility = if ((live.duration ?: 0L) > 0) View.VISIBLE else View.GONE }
                binding.title.text = title
                binding.playIcon.run { visibility = if (null != live.posterUrl) View.VISIBLE else View.GONE }
            }
        }

        // Registered inside bind(), after the views are filled. Clicks within 500 ms of an
        // accepted one are dropped.
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void> {
                    override fun call(t: Void?) {
                        data?.let {
                            contentCallback?.onItemClicked(it, contentTitle.toString())
                        }
                    }
                })

        // post runs after layout, when lineCount reflects the measured text. A title that wraps
        // past one line is then limited to two lines.
        post { if (binding.title.lineCount > 1) binding.title.maxLines = 2 }
    }
}
