/*
 * Inflates the league footer layout into itself and attaches it as a child.
 */
package app.video.league

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.video.databinding.LayoutLeagueFooterBinding

class LeagueFooterView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

  private val binding = LayoutLeagueFooterBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Sets the root's width to the full screen width in pixels, read once when the view is built.
    binding.root.layoutParams.width = context.resources.displayMetrics.widthPixels
  }
}
