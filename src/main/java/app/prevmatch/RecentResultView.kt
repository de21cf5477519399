/*
 * A small result badge whose text is the resultType given at construction. Its background is
 * tinted black, and its text colour is green for "승" or "W", red for "패" or "L", and white for any
 * other value. The colour is chosen only once, in init.
 */
package app.prevmatch

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutRecentResultBinding

/**
 * When created with only a Context and an AttributeSet, for example from XML, the default "승"
 * applies, because the attributes are never read for the result.
 */
class RecentResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, resultType: String = "승"
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: LayoutRecentResultBinding? = null

    init {
        binding = LayoutRecentResultBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.result?.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.black)
            )
        )
        binding?.result?.text = resultType

        // Matching is exact and case-sensitive, so "w" or "l" falls through to white.
        val textColor = when (resultType) {
            "승", "W" -> {
                ContextCompat.getColor(context, R.color.green_2ED71F)
            }
            "패", "L" -> {
                ContextCompat.getColor(context, R.color.red_E02020)
            }
            else -> {
                // The white comes from the player library's resources rather than the app's R.
                ContextCompat.getColor(context, com.brightcove.player.R.color.white)
            }
        }
        binding?.result?.setTextColor(textColor)
    }

    companion object {

    }
}
