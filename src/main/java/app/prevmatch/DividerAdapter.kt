/*
 * Feeds a RecyclerView with plain strings, inflating each one as a divider row whose header shows
 * that string. DiffUtil compares rows by their text alone, so ListAdapter works out inserted,
 * removed and moved rows from string equality.
 */
package app.prevmatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.telvilia.mobile.video.databinding.LayoutDividerItemViewBinding

class DividerAdapter :
    ListAdapter<String, DividerViewHolder>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Strings have no separate id, so their text is their identity: equal strings count as
            // the same row.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DividerViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return DividerViewHolder(
            LayoutDividerItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DividerViewHolder, position: Int) {
        getItem(position)?.also { item ->
            holder.bindText(item)
        }
    }
}
