/*
 * Shows search facets as chips behind a leading "all" chip, with at most one chip selected. Chip
 * position 0 is "all" and position n maps to facets[n - 1]. selectedIndex holds chip positions,
 * and each FacetItem.selected flag mirrors it. A tap on an unselected chip reports it through
 * onFacetClicked, then setSelectedIndex clears the previous facet and rebinds both chips;
 * setFacets, clearSelection and selectByGroupType move the selection without calling back.
 */
package search.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetItem
import com.telvilia.mobile.play.R
import com.google.android.material.chip.Chip

class FacetChipAdapter(private val isUIPolishEnabled: Boolean, private val onFacetClicked: (facetName: String) -> Unit) : RecyclerView.Adapter<FacetChipAdapter.ChipViewHolder>() {
    private val facets: ArrayList<FacetItem> = arrayListOf()
    /**
     * Chip position of the selection; POSITION_ALL when no facet is selected.
     */
    private var selectedIndex: Int = -1
    private var allSelected = true

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    class ChipViewHolder(itemView: Chip) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        if (position == POSITION_ALL) {
            // ALL
            with (holder.itemView as Chip) {
                text = context.getString(R.string.pill_search_all)
                // A Chip applies isChecked only while checkable, so checkable is turned on just
                // for the assignment and off again. This keeps a tap from toggling the chip by
                // itself.
                isCheckable = true
                isChecked = selectedIndex == POSITION_ALL
                isCheckable = false
                setOnClickListener {
                    // Tapping "all" while it is already selected does nothing.
                    if (selectedIndex != position) {
                        isCheckable = true
                        isChecked = true
                        isCheckable = false

                        onFacetClicked.invoke(KEY_ALL)

                        setSelectedIndex(position)
                    }
                }
            }
        } else {
            // ITEM
            val facet = facets[position - 1]
            with (holder.itemView as Chip) {
                text = facet.key
                isCheckable = true
                isChecked = facet.selected
                isCheckable = false
                setOnClickListener {
                    // Only an unselected facet reacts; tapping the selected facet does not
                    // deselect it.
                    if (!facet.selected) {
                        facet.selected = !facet.selected
                        isCheckable = true
                        isChecked = facet.selected
                        isCheckable = false

                        onFacetClicked.invoke(facet.value)

                        setSelectedIndex(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val chip = Chip(parent.context, null, if (isUIPolishEnabled) R.attr.ChipFacetV2 else R.attr.ChipFacet)
        return ChipViewHolder(chip)
    }

    /**
     * An empty facet list shows no chips at all, not even "all". Otherwise there is one chip more
     * than there are facets.
     */
    override fun getItemCount(): Int = if (facets.isEmpty()) 0 else facets.size + 1
    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////
    fun clearSelection() {
        // Runs only while a facet is selected, and moves the highlight to "all" without invoking
        // onFacetClicked.
        if (selectedIndex > POSITION_ALL) {
            facets[selectedIndex - 1].selected = false
            notifyItemChanged(selectedIndex)
            selectedIndex = POSITION_ALL
            notifyItemChanged(POSITION_ALL)
        }
    }

    fun setFacets(facets: List<FacetItem>) {
        // Example: if the third facet is flagged selected, indexOfFirst gives 2 and selectedIndex
        // becomes 3. With none flagged it becomes POSITION_ALL.
        selectedIndex = facets.indexOfFirst { it.selected }
        // Chip positions are shifted by one for the leading "all" chip
        selectedIndex = if (selectedIndex == -1) POSITION_ALL else selectedIndex + 1
        this.facets.clear()
        this.facets.addAll(facets)
        notifyItemRangeChanged(1, facets.size)
    }

    fun setSelectedIndex(index: Int) {
        val prevIndex = selectedIndex
        if (index != prevIndex) {
            if (prevIndex > POSITION_ALL) facets[prevIndex - 1].selected = false
            // selectedIndex still holds prevIndex here, so this rebinds the old chip.
            notifyItemChanged(selectedIndex)

            // Any index at or below POSITION_ALL selects "all".
            if (index > POSITION_ALL) {
                facets[index - 1].selected = true
                selectedIndex = index
                notifyItemChanged(selectedIndex)
            } else {
                selectedIndex = POSITION_ALL
                notifyItemChanged(selectedIndex)
            }
        }
    }

    fun selectByGroupType(groupType: String) {
        // +1 skips the leading "all" chip; a missing group selects "all"
        val value = facets.indexOfFirst { it.value == groupType }
        setSelectedIndex(value + 1)
    }

    companion object {
        private const val POSITION_ALL = 0
        private const val KEY_ALL = "all"
    }
}
