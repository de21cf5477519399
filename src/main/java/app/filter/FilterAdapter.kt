/*
 * Shows filter titles in a RecyclerView and marks the row at selectedPosition with the primary
 * text colour and a visible check icon, while other rows get white text and an invisible icon that
 * still keeps its space. setFilters replaces the list and setSelectedPosition moves the mark, each
 * redrawing every row; a tap on a row's layout goes through the view holder to the registered
 * ItemClickListener.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R

class FilterAdapter(private val context: Context) :
    RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called; an index past
     * the end of the list marks no row.
     */
    private var selectedPosition = 0
    var items: List<FilterItem> = ArrayList()
        private set
    var clickListener: ItemClickListener<FilterItem>? = null
        private set

    fun setFilters(filers: List<FilterItem>) {
        // toList copies the list, so later edits to the caller's list do not change the rows.
        items = filers.toList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val context = items[position]

        holder.nameView.text = context.title
        if (position == selectedPosition) {
            // this.context is needed here because the local named context holds the item.
            holder.nameView.setTextColor(ContextCompat.getColor(this.context,
                R.color.primary))
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(this.context,
                com.brightcove.player.R.color.white))
            holder.selectedIcon.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.popup_item, parent, false)
        return FilterViewHolder(view)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(click: ItemClickListener<FilterItem>) {
        clickListener = click
    }

    inner class FilterViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val nameView: TextView = itemView.findViewById(R.id.alert_filter_name)
        val selectedIcon: ImageView = itemView.findViewById(R.id.alert_filter_selected)
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.alert_filter_item_layout)

        init {
            bindClickListener(itemLayout)
        }

        private fun bindClickListener(itemLayout: View) {
            itemLayout.setOnClickListener { view -> handleClick(this@FilterAdapter, this, view) }
        }

        private fun handleClick(adapter: FilterAdapter, viewHolder: FilterViewHolder, view: View) {
            // Read at tap time, so a row that has moved reports its current index, and a row being
            // removed (NO_POSITION) reports nothing.
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            adapter.clickListener?.onItemClick(
                view, position, adapter.items[position]
            )
        }
    }
}
