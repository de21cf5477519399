/*
 * Shows a single-choice list of labels and keeps a parallel list of keys, so the caller can read
 * back the key of the highlighted row. setItems loads both lists and a starting selection, and a
 * row tap moves the selection through setSelectedPosition. getSelectedValue then returns the
 * chosen key, not the displayed label.
 */
package app.player.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.video.features.player.views.SeasonItemView

class QualityAdapter(private var showDividerOnEndItem: Boolean = true) : RecyclerView.Adapter<QualityAdapter.TextViewHolder>() {
    private var selectedPosition: Int = 0
    /**
     * Index-aligned with values: values are displayed and keys are returned.
     */
    private val keys: ArrayList<String> = arrayListOf()
    private val values: ArrayList<String> = arrayListOf()

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    class TextViewHolder(private val context: Context, private val adapter: QualityAdapter) : RecyclerView.ViewHolder(SeasonItemView(context)) {
        fun bind(label: String, isHighlighted: Boolean, showDivider: Boolean) {
            (itemView as SeasonItemView).apply {
                setData(label)
                setHighlighted(isHighlighted)
                setCheckBoxVisible(adapter.checkBoxVisible)
                setDividerVisible(showDivider)
            }
        }
        init {
            itemView.setOnClickListener { adapter.setSelectedPosition(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : TextViewHolder = TextViewHolder(parent.context, this)

    /**
     * Every row gets a divider, except that the last row drops it when showDividerOnEndItem is
     * false. For example, with three items and false, rows 0 and 1 show one and row 2 does not.
     */
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) = holder.bind(values[position], position == selectedPosition, showDividerOnEndItem || position != itemCount - 1)

    override fun getItemCount(): Int = values.size
    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////
    fun getSelectedValue(): String? = keys.getOrNull(selectedPosition)
    /**
     * False hides the check icon of the selected row; the cast screen's lists show none.
     */
    var checkBoxVisible: Boolean = true
        private set
    /**
     * All rows are rebound because every row reads checkBoxVisible in bind.
     */
    fun showCheckBox(show: Boolean) {
        checkBoxVisible = show
        notifyDataSetChanged()
    }
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
    /**
     * Does not notify, so the change shows only when rows are next bound.
     */
    fun setShowDividerOnEndItem(show: Boolean) {
        showDividerOnEndItem = show
    }
    fun setItems(keys: List<String>, values: List<String>, selectedPosition: Int = 0) {
        this.keys.clear()
        this.values.clear()

        this.keys.addAll(keys)
        this.values.addAll(values)

        setSelectedPosition(selectedPosition)
    }
}
