/*
 * Places lineup players over a formation background using percentage coordinates. setData stores
 * the list, and each player is bound to the LineupPlayerView at the same child index of
 * formationBg and animated to a pixel offset. That offset is computed from a background size
 * derived from the screen or a landscape dimension. Placement runs on setData and on every measure
 * pass once the root reaches minWidth, so positions follow later size changes.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutLineUpFormationBinding
import app.model.LineupPlayer

class FormationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttributeSet: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttributeSet) {

  /**
   * Icon size is used to centre each player view on its computed point rather than placing its
   * top-left corner there.
   */
  private val iconWidth = context.resources.getDimensionPixelSize(R.dimen.edp_formation_icon_width)
  private val iconHeight = context.resources.getDimensionPixelSize(R.dimen.edp_formation_icon_height)
  private var binding: LayoutLineUpFormationBinding? = null
  /**
   * Below this root width, onMeasure skips placement.
   */
  private val minWidth = context.resources.getDimensionPixelSize(R.dimen.edp_formation_min_width)
  private var players: List<LineupPlayer>? = null

  init {
    binding = LayoutLineUpFormationBinding.inflate(LayoutInflater.from(context), this)
  }

  private fun placePlayer(position: Int, player: LineupPlayer) {
    val mapPosition = player.mapPosition
    // mapPosition is read as [x, y] in percent of the background; a missing list gives 0.
    val x = mapPosition?.get(0) ?: 0f
    val y = mapPosition?.get(1) ?: 0f

    // Pull players close to the top and bottom edges slightly inward
    val aY = if (y >= 0f && y < 10f) {
      // Example: y = 5 becomes 8, while y = 97 takes the last branch and becomes 89; values from
      // 25 through 75 and negative values pass through unchanged.
      y + 3
    }else if (y >= 10f && y < 25) {
      y + 2
    } else if (y > 75f && y < 95f){
      y - 5
    } else if (y >= 95f){
      y - 8
    } else {
      y
    }

    val adjustedX = percentToWidth(x) - iconWidth * .5f
    val adjustedY = percentToHeight(aY) - iconHeight * .5f
    // Players are matched to children by list index; a missing child or one of another type is
    // skipped silently.
    binding?.formationBg?.getChildAt(position)?.let { view ->
      (view as? LineupPlayerView)?.let {
        it.bindPlayer(player)
        it.animate()
            .translationX(adjustedX)
            .translationY(adjustedY)
      }
    }
  }

  // The background keeps a 328:232 aspect ratio
  private fun getBgHeight() = getBgWidth() * 232 / 328

  private fun getBgWidth(): Int {
    val fullWidth: Int
    val padding: Int
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      fullWidth = context.resources.getDimensionPixelSize(R.dimen.edp_pager_width_on_fullscreen_mode)
      padding = context.resources.getDimensionPixelSize(R.dimen.spacing)
    } else {
      // Example: a 1080 px wide screen with 32 px spacing gives 1080 - 64 = 1016 px of width, and
      // integer division gives 1016 * 232 / 328 = 718 px of height.
      fullWidth = resources.displayMetrics.widthPixels
      padding = context.resources.getDimensionPixelSize(R.dimen.spacing)
    }

    return (fullWidth - (padding * 2))
  }

  private fun percentToWidth(pos: Float) = getBgWidth() * (pos / 100f)

  private fun percentToHeight(pos: Float) = getBgHeight() * (pos / 100f)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // Measure passes can run repeatedly, and each one that gets past this check starts the
    // placement animations again.
    if ((binding?.root?.width ?: 0) < minWidth) return

    placePlayers()
  }

  fun setData(players: List<LineupPlayer>) {
    this.players = players
    placePlayers()
  }

  fun placePlayers() {
    players?.forEachIndexed { position, player ->
      placePlayer(position, player)
    }
  }
}
