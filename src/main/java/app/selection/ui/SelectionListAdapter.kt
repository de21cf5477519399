/*
 * Adapter built on BaseListAdapter that renders SelectionItem rows with selected and disabled
 * styling and reports clicks as positions. Binding tints the icon, shows it only for selected
 * items and picks the label color by precedence. A throttled click stream subscribed on every bind
 * forwards clicks from enabled items only. Row identity for diffing uses equality through
 * areItemsTheSame.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutListItemSelectionBinding
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
/*
    item의 View 속성값을 복잡하게 설정함
 */
class SelectionListAdapter(private val onItemClicked: (Int) -> Unit) :
    BaseListAdapter<SelectionItem, SelectionListAdapter.SelectionViewHolder>() {

    /**
     * Keeps only the most recently inflated binding. Each holder uses its own constructor binding.
     */
    private lateinit var binding: LayoutListItemSelectionBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return LayoutListItemSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            binding = it
        }.let { SelectionViewHolder(it) }
    }

    override fun areItemsTheSame(oldItem: SelectionItem, newItem: SelectionItem): Boolean {
        return oldItem == newItem
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        // Reads the items list that BaseListAdapter holds, by index.
        holder.bindItem(items[position], onItemClicked)
    }

    inner class SelectionViewHolder(private val binding: LayoutListItemSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(selectionItem: SelectionItem?, onItemClicked: (Int) -> Unit): Unit? {
            if (selectionItem == null) return null

            binding.run {
                label.text = selectionItem.label
                // The tint is set on every bind, even when the icon is then hidden.
                icon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.selected_color))
                // GONE removes the icon from layout, so unselected rows take no space for it.
                icon.visibility = if (selectionItem.selected) View.VISIBLE else View.GONE

                // Selected wins over disabled. An item that is both selected and disabled gets
                // selected_color, and only unselected disabled items get disabled_text_color.
                label.setTextColor(ContextCompat.getColor(itemView.context, if (selectionItem.selected) R.color.selected_color else if (!selectionItem.enabled) R.color.disabled_text_color else R.color.default_text_color))

            }

            // The first click passes, and clicks in the following 500 ms are dropped.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(SelectionClickListener(selectionItem, onItemClicked, this))
            return Unit
        }
    }

    /**
     * Each bind creates a new instance holding the item from that bind, while the position is
     * taken from the holder.
     */
    private class SelectionClickListener(val selectionItem: SelectionItem, val onItemClicked: (Int) -> Unit, val holder: RecyclerView.ViewHolder) : Action1<Void> {
        override fun call(avoid: Void?) {
            // isEnabled comes from the item captured at bind time. A disabled item's click is
            // dropped without calling onItemClicked. The position is the holder's at click time.
            val position = holder.adapterPosition
            // Both conditions must hold. An enabled item whose holder reports NO_POSITION is also
            // ignored.
            if (selectionItem.enabled && position != RecyclerView.NO_POSITION)
                onItemClicked(position)
        }
    }
}
