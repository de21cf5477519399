/*
 * Lists season numbers and lets the user pick one once selection is enabled. A tap first reports
 * the tapped season to the listener. It then moves the highlight to that row, or clears it when
 * the highlighted row is tapped again. Highlights show only while selection is enabled, and each
 * row is tagged with whether it is the season the adapter was created with.
 */
package app.player.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.features.player.views.SeasonItemView

class SeasonListAdapter(private val context: Context, private val seasons: List<Int>, private val currentSeasonIndex: Int) : RecyclerView.Adapter<SeasonListAdapter.SeasonViewHolder>() {
    private var onSeasonClicked : ((Int) -> Unit)? = null
    private var selectionEnabled = false
    /**
     * Starts on the current season; -1 means nothing is highlighted.
     */
    private var selectedIndex = currentSeasonIndex

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    class SeasonViewHolder(private val context: Context) : RecyclerView.ViewHolder(SeasonItemView(context)) {
        fun bind(season: Int, isSelected: Boolean) {
            val itemView: SeasonItemView = itemView as SeasonItemView
            itemView.setData(season)
            itemView.setHighlighted(isSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : SeasonViewHolder {
        return SeasonViewHolder(parent.context).apply {
            with (itemView) {
                setOnClickListener {
                    // Taps are ignored entirely, listener included, until
                    // setSelectionEnabled(true) is called.
                    if (!selectionEnabled) return@setOnClickListener
                    val selectedIndex = adapterPosition
                    // Skips holders no longer bound to a position, which would otherwise index
                    // seasons with -1.
                    if (selectedIndex == RecyclerView.NO_POSITION) return@setOnClickListener
                    onSeasonClicked?.invoke(seasons[selectedIndex])

                    val prevIndex = this@SeasonListAdapter.selectedIndex
                    if (prevIndex != selectedIndex) {
                        this@SeasonListAdapter.selectedIndex = selectedIndex
                        this@SeasonListAdapter.notifyItemChanged(selectedIndex)
                    }
                    else if (prevIndex != -1) this@SeasonListAdapter.selectedIndex = -1

                    // Rebinds the old row in both cases: on a move it loses the highlight, and on
                    // a repeat tap it is the row being cleared.
                    this@SeasonListAdapter.notifyItemChanged(prevIndex)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        // isHighlighted
        holder.bind(seasons[position], selectionEnabled && selectedIndex == position)
        holder.itemView.setTag(currentSeasonIndex == position)
    }

    override fun getItemCount(): Int = seasons.size
    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////
    fun setSelectionEnabled(enabled: Boolean) {
        // Does not rebind rows, so existing highlights change only on their next bind.
        selectionEnabled = enabled
    }
    fun setOnSeasonClickListener(listener: ((Int) -> Unit)?) {
        onSeasonClicked = listener
    }
}
