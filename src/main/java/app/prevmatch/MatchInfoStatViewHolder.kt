/*
 * Fills one statistic row with the subject, both values and both progress bars.
 */
package app.prevmatch

import androidx.recyclerview.widget.RecyclerView
import app.model.StatItem
import com.telvilia.mobile.video.databinding.LayoutMatchInfoStatItemBinding

class MatchInfoStatViewHolder(
    private val binding: LayoutMatchInfoStatItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: StatItem) = with(binding) {
        subject.text = data.key

        valueHome.text = data.value["homeTeam"]
        valueAway.text = data.value["awayTeam"]

        // A missing ratio becomes 0; otherwise it is scaled by 1000 and truncated, so 0.4567 gives
        // 456.
        progressHome.progress = ((data.widthRatio["homeTeam"] ?: 0.0f) * 1000f).toInt()
        progressAway.progress = ((data.widthRatio["awayTeam"] ?: 0.0f) * 1000f).toInt()
    }

}
