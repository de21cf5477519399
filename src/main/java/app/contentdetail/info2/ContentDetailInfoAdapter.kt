/*
 * Backs a RecyclerView list on the content detail info screen, where each row is a synopsis, a tag
 * list or an additional-info block. The view type of a row is the ordinal of its item's type.
 * onCreateViewHolder turns that ordinal back into the type and inflates the matching binding and
 * holder. DiffUtil keeps rows by id and rebinds them when their items are no longer equal. Binding
 * is left to each holder.
 */
package app.contentdetail.info2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.contentdetail.info.ContentDetailInfoItem
import app.detail.info.AdditionalInfoViewHolder
import app.detail.info.ContentDetailViewHolder
import app.detail.info.SynopsisViewHolder
import app.detail.info.TagListViewHolder
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoAdditionalInfoBinding
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoSynopsisBinding
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoTagListBinding

class ContentDetailInfoAdapter<MODEL : ContentDetailInfoItem> :
    ListAdapter<MODEL, ContentDetailViewHolder<MODEL>>(object : DiffUtil.ItemCallback<MODEL>() {
        /**
         * Rows are matched by id, so an item whose fields change keeps its row and only
         * rebinds.
         */
        override fun areItemsTheSame(oldItem: MODEL, newItem: MODEL): Boolean =
            oldItem.id == newItem.id

        /**
         * Items are compared with their own equals, so how a change is detected depends on how
         * MODEL defines equality.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: MODEL, newItem: MODEL): Boolean =
            oldItem == newItem
    }) {
    // An ordinal is used so onCreateViewHolder can index ItemType.values() directly; reordering
    // the enum changes the numbers but keeps both sides in step.
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentDetailViewHolder<MODEL> =
        LayoutInflater.from(parent.context).let { inflater ->
            when (ContentDetailInfoItem.ItemType.values()[viewType]) {
                // Each branch inflates with attachToParent false, because RecyclerView attaches
                // the row itself.
                ContentDetailInfoItem.ItemType.SYNOPSIS -> SynopsisViewHolder(ViewholderContentDetailInfoSynopsisBinding.inflate(inflater, parent, false))
                ContentDetailInfoItem.ItemType.TAG_LIST -> TagListViewHolder(ViewholderContentDetailInfoTagListBinding.inflate(inflater, parent, false))
                ContentDetailInfoItem.ItemType.ADDITIONAL_INFO -> AdditionalInfoViewHolder(ViewholderContentDetailInfoAdditionalInfoBinding.inflate(inflater, parent, false))
            } as ContentDetailViewHolder<MODEL>
        }

    // The holder was created for this position's view type, so it receives an item of the type it
    // expects.
    override fun onBindViewHolder(holder: ContentDetailViewHolder<MODEL>, position: Int) {
        holder.bind(getItem(position))
    }
}
