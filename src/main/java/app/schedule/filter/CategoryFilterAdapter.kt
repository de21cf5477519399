/*
 * Shows a checkbox list of category filters, with a built-in "ALL" row at adapter position 0 and
 * the real FacetCategoryItem entries at positions 1..n. Each item's isSelected flag holds the
 * selection. Checkbox changes flow from CategoryViewHolder into categoryListener, which keeps the
 * "ALL" row and the category rows consistent with each other. The state "everything selected" is
 * stored as nothing selected, with only the "ALL" row checked. The listener can update visible
 * rows only after the adapter has been attached to a RecyclerView.
 */
package app.schedule.filter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetCategoryItem
import com.telvilia.mobile.play.R
import app.zenlevel.Language

class CategoryFilterAdapter : RecyclerView.Adapter<CategoryFilterAdapter.CategoryViewHolder>() {
    /**
     * Set by setItems and passed to every bind to pick a per-language label; null falls back to
     * the item's name.
     */
    private var languageCode: String? = null
    /**
     * The holder last bound at position 0. It can later be recycled for a category row, which is
     * why its item id is checked before use.
     */
    var allHolder: CategoryViewHolder? = null
        private set
    val items = ArrayList<FacetCategoryItem>()
    /**
     * Captured in onAttachedToRecyclerView; while null, toggling "ALL" clears the model but no
     * visible checkbox.
     */
    var recyclerView: RecyclerView? = null
        private set

    private val categoryListener = object: CategoryToggleListener {
        override fun onItemToggled(item: FacetCategoryItem, isChecked: Boolean) {
            // After "ALL" is toggled, every item is cleared in the model and its checkbox is
            // shown unchecked.
            item.isSelected = isChecked
            if (item.id == "ALL") {
                // Adapter position 0 is the "ALL" entry, so the items start at index + 1.
                items.forEachIndexed { index, facetCategoryItem ->
                    facetCategoryItem.isSelected = false
                    (recyclerView?.findViewHolderForAdapterPosition(index + 1) as CategoryViewHolder?)?.setSelectedState(false)
                }
            } else {
                // A category row changed. If no category is left selected, "ALL" is re-checked; if
                // one is selected while "ALL" shows checked, "ALL" is unchecked. E.g. unchecking
                // the only selected category of three gives selectedIndex -1 and checks "ALL".
                val selectedIndex = items.indexOfFirst{it.isSelected}
                if (selectedIndex == -1) {
                    // Guards against allHolder having been recycled into a category row.
                    if (allHolder?.item?.id == "ALL") {
                        allHolder?.setSelectedState(true)

                    }
                } else if (allHolder?.checkBox?.isChecked == true) {
                    allHolder?.setSelectedState(false)
                }
            }
        }
    }

    /**
     * Returns the ids of the selected items, not their display names; the list is empty while
     * "ALL" is in effect.
     */
    fun getSelectedNames() : List<String> {
        return items.filter { it.isSelected }.map { it.id }
    }

    /**
     * True for an empty list, for no selection, or for a full selection; e.g. [true, true] and
     * [false, false] give true, and [true, false] gives false.
     */
    fun isAllOrNoneSelected(): Boolean {
        val selectedIndex = items.indexOfFirst { it.isSelected }
        return selectedIndex == -1 || items.indexOfFirst { !it.isSelected } == -1
    }

    /**
     * The extra row is the "ALL" entry.
     */
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, position: Int) {
        if (position == 0) {
            allHolder = viewHolder
            val allText = viewHolder.itemView.resources.getString(R.string.category_all_sports)
            // The "ALL" item is rebuilt on every bind. It is checked when all or none of the items
            // are selected, and it is bound as not touchable, so a checked "ALL" cannot be
            // unchecked by a tap.
            viewHolder.bind(FacetCategoryItem("ALL",
                allText,
                hashMapOf(
                    Language.ENGLISH.code to allText,
                    Language.KOREAN.code to allText
                ),
                !(items.any{it.isSelected} && items.any{!it.isSelected})), languageCode, false)
        } else {
            viewHolder.bind(items[position - 1], languageCode, true)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CategoryViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_event_schedule_filter_category_item, viewGroup, false)

        return CategoryViewHolder(view, categoryListener)
    }

    /**
     * Marks each item whose id is in selectedNames; a null list selects every item. An all-or-none
     * result is then normalised to none selected, so "ALL" shows checked. The method does not
     * notify the adapter itself.
     */
    fun setItems(items: List<FacetCategoryItem>, selectedNames: List<String>?, languageCode: String?) {
        this.languageCode = languageCode
        items.forEach {
            val selectNames = selectedNames
            it.isSelected = selectNames?.contains(it.id) ?: true
        }

        this.items.clear()
        if (items.isNotEmpty()) {
            this.items.addAll(items)
        }
        if (isAllOrNoneSelected()) {
            // These are the same objects just copied into this.items, so the model is cleared too.
            items.forEach {
                it.isSelected = false
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    class CategoryViewHolder(view: View, listener: CategoryToggleListener?) : RecyclerView.ViewHolder(view) {
        var item: FacetCategoryItem? = null
            private set
        val checkBox: CheckBox? = itemView.findViewById(R.id.checkbox)
        /**
         * Raised while setSelectedState changes the checkbox, so that the change listener does not
         * report programmatic updates back to categoryListener.
         */
        private var updating : Boolean = false

        val isUpdating get() = updating
        private var touchEnabled = true

        init {
            // Consumes ACTION_DOWN on a checked row that is not touchable (the "ALL" row),
            // blocking the tap that would uncheck it; every other touch passes through.
            checkBox?.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN && item?.isSelected == true && !touchEnabled) {
                    true
                } else {
                    false
                }
            }
            checkBox?.setOnCheckedChangeListener { _, _ ->
                item?.takeIf { isUpdating.not() }?.let {
                    listener?.onItemToggled(it, checkBox.isChecked)
                }
            }
        }

        fun bind(item: FacetCategoryItem, languageCode: String?, touchable: Boolean) {
            this.item = item
            this.touchEnabled = touchable
            this.checkBox?.text =
                if (languageCode != null && item.label?.containsKey(languageCode) == true) {
                    item.label?.get(languageCode) ?: ""
                } else {
                    item.name ?: ""
                }
            setSelectedState(item.isSelected)
        }

        fun setSelectedState(isSelected: Boolean) {
            updating = true
            checkBox?.isChecked = isSelected
            item?.isSelected = isSelected
            updating = false
        }
    }

    interface CategoryToggleListener {
        fun onItemToggled(item: FacetCategoryItem, isChecked: Boolean)
    }
}
