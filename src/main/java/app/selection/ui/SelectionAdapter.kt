/*
 * ListAdapter that shows SelectionItem labels and reports clicks as adapter positions. Each bind
 * subscribes a throttled click stream on the row view, and PositionClickListener turns a click
 * into the holder's current position. Diffing treats equal items as the same row and compares
 * contents by hash code.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.commons.databinding.LayoutListItemSelectionBinding
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
//item 클래스 지정
class SelectionAdapter(private val onItemClicked: (Int) -> Unit) :
    ListAdapter<SelectionItem, SelectionAdapter.SelectionViewHolder>(DiffCallback) {

    /**
     * Keeps only the most recently inflated binding. Each holder uses the binding passed to its
     * constructor.
     */
    private lateinit var binding: LayoutListItemSelectionBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return LayoutListItemSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            binding = it
        }.let { SelectionViewHolder(it) }
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        // getItem reads the list most recently submitted to this ListAdapter.
        holder.bindItem(getItem(position), onItemClicked)
    }

    inner class SelectionViewHolder(private val binding: LayoutListItemSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item returns null and leaves the views as they were, so the old label stays.
         * throttleFirst passes the first click and drops any others in the next 500 ms.
         */
        fun bindItem(selectionItem: SelectionItem?, onItemClicked: (Int) -> Unit): Unit? {
            if (selectionItem == null) return null

            binding.label.text = selectionItem.label

            // The listener reads the holder's current adapter position at click time and
            // passes that index to onItemClicked.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(PositionClickListener(onItemClicked, this))
            return Unit
        }
    }

    /**
     * Keeps the holder rather than a bound position, so a row that moved after binding reports its
     * new index.
     */
    private class PositionClickListener(val onItemClicked: (Int) -> Unit, val holder: RecyclerView.ViewHolder) : Action1<Void> {
        /**
         * The argument is ignored; the holder's position at click time is passed on.
         */
        override fun call(avoid: Void?) {
            val position = holder.adapterPosition
            // NO_POSITION occurs while the holder is being removed or awaits layout, and such a
            // click is dropped.
            if (position != RecyclerView.NO_POSITION) onItemClicked(position)
        }
    }

    companion object {
        /**
         * Whether an edited item still counts as the same row depends on SelectionItem's equals.
         * areContentsTheSame is consulted only for items that areItemsTheSame matched.
         */
        private val DiffCallback: DiffUtil.ItemCallback<SelectionItem> = object : DiffUtil.ItemCallback<SelectionItem>() {
            override fun areItemsTheSame(oldItem: SelectionItem, newItem: SelectionItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SelectionItem, newItem: SelectionItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
