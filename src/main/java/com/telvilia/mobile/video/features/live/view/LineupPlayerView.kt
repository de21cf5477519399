/*
 * Shows one lineup player's name and uniform number from an inflated layout; FormationView binds
 * it by child index and moves it by translation.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutLineupPlayerViewBinding
import app.model.LineupPlayer

class LineupPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttributeSet: Int = 0) :
  ConstraintLayout(context, attributeSet, defStyleAttributeSet) {

  private var binding: LayoutLineupPlayerViewBinding? = null

  init {
      // Inflating with attachToParent set to true makes the layout a child of this view.
      binding = LayoutLineupPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * Only the text fields are set here, while position is handled by the caller.
   */
  fun bindPlayer(player: LineupPlayer) {
    binding?.name?.text = player.playerName
    binding?.backNum?.text = player.uniformNumber
  }
}
