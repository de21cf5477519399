/*
 * Shows a list of refund reasons as checkboxes and reports each toggle to the listener.
 * ListAdapter diffs submitted lists with ReasonDiffCallback, onCreateViewHolder inflates the row
 * layout, and bind links one RefundReasonDataView to its checkbox. A toggle first writes the new
 * state into that data object and then calls onReasonCheckedChanged, so the checked state lives in
 * the list items themselves.
 */
package app.room.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemRefundReasonBinding
import com.google.android.material.checkbox.MaterialCheckBox

class RefundReasonAdapter(val listener: OnReasonCheckedListener) :
    ListAdapter<RefundReasonDataView, RefundReasonAdapter.ReasonViewHolder>(ReasonDiffCallback) {

    fun interface OnReasonCheckedListener {
        fun onReasonCheckedChanged(
            reasonData: RefundReasonDataView,
            compoundButton: View,
            isChecked: Boolean
        )
    }

    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(reason: RefundReasonDataView) {
            // If the row has no cbReason view, nothing is bound. The listener is attached before
            // isChecked is assigned, so restoring a recycled checkbox whose state differs fires
            // onReasonCheckedChanged with the reason's own value.
            itemView.findViewById<MaterialCheckBox>(R.id.cbReason)?.run {
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    reason.isChecked = isChecked
                    listener.onReasonCheckedChanged(reason, compoundButton, isChecked)
                }
                
                text = reason.text
                tag = reason.id
                isChecked = reason.isChecked
            }
        }
    }

    object ReasonDiffCallback : DiffUtil.ItemCallback<RefundReasonDataView>() {
        override fun areItemsTheSame(
            oldItem: RefundReasonDataView,
            newItem: RefundReasonDataView
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RefundReasonDataView,
            newItem: RefundReasonDataView
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(
            ItemRefundReasonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
