/*
 * Lists StatItem rows in a RecyclerView, diffing each submitted list by key and by the home and
 * away entries of value and widthRatio, and handing each item to MatchInfoStatViewHolder. A colour
 * set by applyTint tints the home progress bar of each holder created afterwards.
 */
package app.prevmatch

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model.StatItem
import app.util.parseColorOrDefault
import com.brightcove.player.R
import com.telvilia.mobile.video.databinding.LayoutMatchInfoStatItemBinding

class MatchInfoStatAdapter : ListAdapter<StatItem, MatchInfoStatViewHolder>(
    object: DiffUtil.ItemCallback<StatItem>() {
        override fun areItemsTheSame(oldItem: StatItem, newItem: StatItem)
                = oldItem.key == newItem.key

        /**
         * Other map entries are ignored, so a change made only there does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: StatItem, newItem: StatItem)
            = oldItem.key == newItem.key &&
                oldItem.value["homeTeam"] == newItem.value["homeTeam"] &&
                oldItem.value["awayTeam"] == newItem.value["awayTeam"] &&
                oldItem.widthRatio["homeTeam"] == newItem.widthRatio["homeTeam"] &&
                oldItem.widthRatio["awayTeam"] == newItem.widthRatio["awayTeam"]
    }) {

    private var tintColor: Int? = null

    override fun onBindViewHolder(holder: MatchInfoStatViewHolder, position: Int) {
        getItem(position)?.let { holder.bind( it )}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchInfoStatViewHolder {
       val binding = LayoutMatchInfoStatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The tint is read only when a holder is created, so applyTint must run before the rows
        // first appear; holders already made keep their old tint.
        tintColor?.let {
            binding.progressHome.progressTintList = ColorStateList.valueOf(it)
        }

        return MatchInfoStatViewHolder(binding)
    }

    fun applyTint(context: Context, colorCode: String, brightness: Double?) {
        tintColor = colorCode.parseColorOrDefault(context, R.color.white, brightness)
    }
}
