/*
 * Feeds SelectionItem rows to a list view through a BaseAdapter, each row with a tick icon,
 * state-colored text and an optional second line. setItems replaces the backing list and asks the
 * view to redraw. getView reuses the holder kept in a recycled row's tag, or inflates a new one,
 * then binds the item at that position. Binding attaches a throttled click stream that reports the
 * row position to the constructor callback through ItemClickHandler, which drops clicks on
 * disabled items.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutListItemSelectionWithDescBinding
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class SelectionListAdapter2(private val onItemClicked: (position: Int) -> Unit): BaseAdapter() {
    private val items: MutableList<SelectionItem> = mutableListOf()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until setItems is called again.
     */
    fun setItems(data: List<SelectionItem>) {
        items.apply {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The holder is stored in the root's tag when inflated, so a recycled convertView must
        // come from this adapter for the cast below to succeed.
        val viewHolder = if (convertView == null) {
            SelectionViewHolder(LayoutListItemSelectionWithDescBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                .also { it.root.tag = it }
        } else {
            convertView.tag as SelectionViewHolder
        }

        viewHolder.bind(getItem(position), position, onItemClicked)

        return viewHolder.root
    }

    override fun getItem(position: Int): SelectionItem = items[position]

    override fun getCount(): Int = items.size

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0L

    inner class SelectionViewHolder(private val binding: LayoutListItemSelectionWithDescBinding) {
        val root: View = binding.root

        /**
         * Returns null and leaves the views untouched when the item is null, and Unit otherwise.
         */
        fun bind(selectionItem: SelectionItem?, position: Int, onItemClicked: (position: Int) -> Unit): Unit? {
            return selectionItem?.let { item ->
                binding.apply {
                    // Falls back to the string resource when the label is blank
                    description.text = item.label.takeIf { it.isNotBlank() }?: item.stringId?.let{ root.resources.getString(it) }
                    // The icon is always tinted with the selected color; only its visibility
                    // follows the item's state.
                    ContextCompat.getColor(root.context, R.color.selected_color).also {
                        icon.setColorFilter(it)
                    }
                    icon.visibility = if (item.selected) View.VISIBLE else View.GONE
                    // Selection is checked before enabled, so a selected but disabled item is
                    // still drawn in the selected color.
                    description.setTextColor(
                        ContextCompat.getColor(root.context,
                            when {
                                item.selected -> R.color.selected_color
                                !item.enabled -> R.color.disabled_text_color
                                else -> R.color.default_text_color
                            }
                        )
                    )
                    // The binding's label view shows the item's description and is hidden when the
                    // description is empty.
                    label.text = item.description
                    label.visibility = if (item.description.length > 0) View.VISIBLE else View.GONE
                }

                // throttleFirst passes the first click and ignores further ones for 500 ms, so
                // taps at 0, 200 and 600 ms deliver only those at 0 and 600.
                RxView.clicks(root).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(ItemClickHandler(item, onItemClicked, position))
                Unit
            }
        }
    }

    // Forwards clicks to the callback only for enabled items
    class ItemClickHandler(private val selectionItem: SelectionItem,
                           private val onItemClicked: (position: Int) -> Unit,
                           private val position: Int): Action1<Void> {
        override fun call(obj: Void?) {
            if (selectionItem.enabled) {
                onItemClicked(position)
            }
        }

    }
}
