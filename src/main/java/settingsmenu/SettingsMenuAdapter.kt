/*
 * Shows settings menu rows, each with a label and an optional badge, and passes the tapped item's
 * resId to onItemClicked. Rows come from BaseListAdapter's items. Diffing treats items with the
 * same resId as the same row and compares them with equals to detect content changes.
 */
package settingsmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profilesettings.SettingMenuItem
import app.selection.ui.BaseListAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutSettingsMenuItemBinding
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class SettingsMenuAdapter(
    private val onItemClicked: (Int) -> Unit,
) : BaseListAdapter<SettingMenuItem, SettingsMenuAdapter.MenuViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder; each holder keeps its own binding.
     */
    private lateinit var binding: LayoutSettingsMenuItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        binding = LayoutSettingsMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun areContentsTheSame(oldItem: SettingMenuItem, newItem: SettingMenuItem): Boolean {
        return oldItem == newItem
    }

    /**
     * resId identifies a row, so a changed label or badge counts as a content change, not a new
     * row.
     */
    override fun areItemsTheSame(oldItem: SettingMenuItem, newItem: SettingMenuItem): Boolean {
        return oldItem.resId == newItem.resId
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(items[position], onItemClicked)
    }

    inner class MenuViewHolder(val binding: LayoutSettingsMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item binds nothing and returns null; otherwise the row is bound and Unit is
         * returned.
         */
        fun bind(menuItem: SettingMenuItem?, onItemClicked: (Int) -> Unit): Unit? = menuItem?.let { item ->
            binding.label.text = item.label

            with(binding.labelBadge) {
                text = item.badge

                // 두 글자 이상일 때만 좌우 padding 적용
                val paddingValue = if (item.badge.length > 1) context.resources.getDimension(R.dimen.spacing_tiny).toInt() else 0
                setPadding(paddingValue, 0, paddingValue, 0)

                // GONE, not INVISIBLE, so an empty badge takes up no space.
                visibility = if (item.badge.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // 연속 클릭 방지를 위해 500ms 동안 첫 클릭만 처리
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The callback receives the item's resId, not its adapter position.
                    onItemClicked(item.resId)
                }
            Unit
        }
    }
}
