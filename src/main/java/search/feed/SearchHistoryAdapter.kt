/*
 * Lists search history entries, each row showing the keyword and passing taps to the caller. The
 * type given at construction sets the view type of every row. onCreateViewHolder uses it to show
 * either the icon (TYPE_APP) or the delete button (TYPE_IN_APP). A row tap reports the item, and a
 * delete tap reports the item together with that type.
 */
package search.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchItem
import com.telvilia.mobile.video.databinding.ItemSearchHistoryBinding
import app.util.gone
import app.util.show

class SearchHistoryAdapter(private val type: Int = TYPE_IN_APP, private val onItemClicked: (item: SearchItem) -> Unit, private val onActionClicked: (item: SearchItem, type: Int) -> Unit) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {
    /**
     * Public, but setItems is the path that also refreshes the rows.
     */
    val items: ArrayList<SearchItem> = arrayListOf()

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////

    class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val binding = holder.binding
        with (binding.dividerView) divider@ {
            // Only the first row hides its divider; every other row shows it.
            if (position == POSITION_FIRST) this@divider.gone()
            else this@divider.show()
        }

        val item = items[position]
        with (binding) {
            queryView.text = item.keyword
            // Listeners are set on each bind, so they capture the item currently at this position.
            root.setOnClickListener { onItemClicked.invoke(item) }
            deleteButton.setOnClickListener { onActionClicked.invoke(item, type) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : SearchHistoryViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.apply {
            // Visibility is fixed once per holder, which holds because getItemViewType returns the
            // same type for every position of one adapter.
            iconView.visibility = if (viewType == TYPE_APP) View.VISIBLE else View.GONE
            deleteButton.visibility = if (viewType == TYPE_IN_APP) View.VISIBLE else View.GONE
        }
        return SearchHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (type == TYPE_APP) TYPE_APP else TYPE_IN_APP
    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////
    fun setItems(items: List<SearchItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_IN_APP = 0
        const val TYPE_APP = 1

        const val POSITION_FIRST = 0
    }
}
