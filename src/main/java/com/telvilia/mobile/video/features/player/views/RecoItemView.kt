/*
 * Shows one recommended item as a card with a poster, an optional title and a watched border, and
 * forwards clicks to contentCallback. bind stores the item and track id that the click handler set
 * up in init reads later, so clicks before bind do nothing.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutInplayerRecoItemBinding
import app.content3.ItemClickListener
import ui.clicks.ViewClickObservable
import app.model.MediaItem2
import app.util.loadImageWithTransition
import java.util.concurrent.TimeUnit

class RecoItemView(
        context:Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private val contentCallback: ItemClickListener? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val posterWidth = (context.resources.getDimension(R.dimen.default_poster_landscape_width)).toInt()
    private val binding = LayoutInplayerRecoItemBinding.inflate(LayoutInflater.from(context), this)
    private var playContent: MediaItem2? = null
    private var trackId:String = ""

    var clickToPlay = false

    init {
        // Clicks within 500 ms of an accepted click are dropped, and only live items react;
        // clickToPlay chooses between onPlayClicked and onItemClicked.
        ViewClickObservable.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    playContent?.takeIf{it.isLive}
                            ?.run {
                                if(clickToPlay) {
                                    contentCallback?.onPlayClicked(this, trackId)
                                } else {
                                    contentCallback?.onItemClicked(this, trackId)
                                }
                            }
                }
    }

    fun bind(playContent: MediaItem2, trackId: String, showWitle:Boolean) {
        this@RecoItemView.playContent = playContent
        this@RecoItemView.trackId = trackId
        // Non-live items are drawn at half opacity and also ignore clicks.
        alpha = if(playContent.isLive) 1F else 0.5F

        // Episodes prefer story art and fall back to the background image; other kinds use only
        // the background, and a missing image gives a null url.
        val url = run {
            if(playContent.kind == "EPISODE") {
                playContent.player?.storyArt?:playContent.player?.background
            } else {
                playContent.player?.background
            }
        }?.url
        binding.imagePoster.loadImageWithTransition(context, url, posterWidth)
        // Example: an episode with viewerCount 3 and backgroundIdValue "Pilot" shows "3. Pilot".
        val title = if(playContent.kind == "EPISODE"){
            "${playContent.viewerCount}. ${playContent.backgroundIdValue}"
        } else {
            playContent.backgroundIdValue
        }
        binding.title.text = title
        binding.title.visibility = if(showWitle) VISIBLE else GONE
        // The gradient is shown exactly when the title is.
        binding.imageGradient.visibility = if(binding.title.visibility == VISIBLE) VISIBLE else GONE
        // Watched items get a stroke of spacing_one pixels; others have none.
        val borderWidth = if(playContent.isWatched) resources.getDimensionPixelSize(R.dimen.spacing_one) else 0
        binding.cardView.strokeWidth = borderWidth
    }
}
