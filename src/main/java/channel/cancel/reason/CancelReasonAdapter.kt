/*
 * Shows a list of refund reasons as checkboxes. Each row is inflated with horizontal margins, then
 * bound to its item's text, id and checked state. Ticking a box writes the new state back into the
 * item, which the adapter shares with whoever submitted the list, and forwards it to
 * ReasonListener.
 */
package channel.cancel.reason

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.room.summary.RefundReasonDataView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemChannelCancelReasonBinding
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Every checkbox toggle in any row is reported to this listener.
 */
class CancelReasonAdapter(val listener: ReasonListener) :
    ListAdapter<RefundReasonDataView, CancelReasonAdapter.ReasonViewHolder>(ReasonDiffCallback) {

    interface ReasonListener {
        fun onCheckedChanged(item: RefundReasonDataView, view: View, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ItemChannelCancelReasonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root.also {
            // The same spacing value is applied as left and right margin only, so rows keep zero
            // vertical margin.
            val spacing: Int = parent.context.resources.getDimensionPixelSize(R.dimen.spacing)
            // The cast relies on inflating with the RecyclerView as parent and attachToRoot false,
            // which gives the root RecyclerView layout params.
            val layoutParams: ViewGroup.MarginLayoutParams = it.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(spacing, 0, spacing, 0)
            it.layoutParams = layoutParams
        }.let {
            ReasonViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: RefundReasonDataView) {
            itemView.apply {
                findViewById<MaterialCheckBox>(R.id.cbReason).apply {
                    // The listener is attached before isChecked is set. A recycled checkbox whose
                    // state differs from the new item's therefore fires onItemChecked during
                    // binding, passing the item's own value.
                    this?.setOnCheckedChangeListener { buttonView, isChecked ->
                        onItemChecked(item, buttonView, isChecked)
                    }
                    this?.text = item.text
                    // The tag carries the reason id, so the view passed to the listener identifies its
                    // reason.
                    this?.tag = item.id
                    this?.isChecked = item.isChecked
                }
            }
        }
        private fun onItemChecked(
            item: RefundReasonDataView,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Storing the state on the item lets a later rebind, after scrolling, restore the
            // user's choice.
            item.isChecked = isChecked
            listener.onCheckedChanged(item, buttonView, isChecked)
        }
    }

    object ReasonDiffCallback: DiffUtil.ItemCallback<RefundReasonDataView>(){
        override fun areContentsTheSame(oldItem: RefundReasonDataView, newItem: RefundReasonDataView): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areItemsTheSame(oldItem: RefundReasonDataView, newItem: RefundReasonDataView): Boolean {
            return oldItem == newItem
        }
    }
}
