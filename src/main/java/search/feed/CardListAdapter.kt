/*
 * Shows a replaceable list of SearchTrendingData as TrendingCardView2 cards in a RecyclerView.
 * onBindViewHolder hands each card its item, the ProfileSettings and the shared click listener.
 */
package search.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ProfileSettings
import app.content3.ItemClickListener
import app.poster.TrendingCardView2
import app.search2.SearchTrendingData

class CardListAdapter(val contentCallback: ItemClickListener, private val settingsManager: ProfileSettings) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = arrayListOf<SearchTrendingData>()
        private set

    /**
     * Clears and refills the same list in place, so the items reference stays valid;
     * notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun setItems(data: List<SearchTrendingData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val e = TrendingCardView2(parent.context)
        return CardViewHolder(e)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is TrendingCardView2) {
            itemView.bind(items[position], settingsManager)
            itemView.contentCallback = contentCallback

        }
    }
    class CardViewHolder(itemView: TrendingCardView2) : RecyclerView.ViewHolder(itemView)
}
