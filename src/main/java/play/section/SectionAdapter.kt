/*
 * Feeds a RecyclerView with section items and tells rows apart by id, with a full equality check
 * deciding whether a row needs rebinding. Each row's view type is its kind's ordinal, which
 * onCreateViewHolder turns back into a SectionKind for the factory. The first autoplayer header is
 * found by scanning the current list, and setActive and setIndex change its trailer state in
 * place.
 */
package play.section

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.club.viewholder.ViewHolderFactory
import app.evrivel.BindingViewHolder
import com.telvilia.mobile.video.features.player.PlayerFragmentBase

internal class SectionAdapter<MODEL : SectionItem>(
        private val playerCallback: PlayerFragmentBase.PlayerScreenCallbacks? = null,
        private val listener: SectionListener? = null
) : ListAdapter<MODEL, BindingViewHolder<MODEL>>(object : DiffUtil.ItemCallback<MODEL>() {
    override fun areContentsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        return oldItem == newItem
    }
    override fun areItemsTheSame(oldItem: MODEL, newItem: MODEL): Boolean {
        return oldItem.id == newItem.id
    }
}) {
    // Returns -1 when the list holds no autoplayer header; the callers check for this before
    // calling getItem.
    fun indexOfFirstHeader(): Int {
        val header = currentList.firstOrNull { it is SectionItem.AutoPlayerWithTipsSection }
        return if (header == null) -1 else currentList.indexOf(header)
    }
    // Returns -1 when no title section of the given type is present.
    fun indexOfSection(sectionType: SectionItem.TitleSection.TitleSectionType): Int {
        val section = currentList.firstOrNull { it is SectionItem.TitleSection && it.sectionType == sectionType}
        return if (section == null) -1 else currentList.indexOf(section)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MODEL>, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MODEL> {
        // The viewType comes from getItemViewType, so indexing SectionKind.values() by it gives
        // back the row's kind.
        return ViewHolderFactory.createViewHolder(parent, SectionItem.SectionKind.values()[viewType], playerCallback)
    }

    // The entity is changed in place, so DiffUtil cannot see it; notifyItemChanged is called with
    // the item as payload, and only when the flag actually changes.
    fun setActive(active: Boolean) {
        val headerIndex = indexOfFirstHeader()
        if (headerIndex != -1) {
            val item = getItem(headerIndex);
            if (item is SectionItem.AutoPlayerWithTipsSection) {
                if (item.autoTrailerViewEntity.isActive != active) {
                    item.autoTrailerViewEntity.isActive = active;
                    notifyItemChanged(headerIndex, item)
                }
            }
        }
    }

    // Only records the play position; with no notify call, no rebind happens.
    fun setIndex(index: Int) {
        val headerIndex = indexOfFirstHeader()
        if (headerIndex != -1) {
            val item = getItem(headerIndex);
            if (item is SectionItem.AutoPlayerWithTipsSection) {
                item.autoTrailerViewEntity.lastPlayPosition = index
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

}
