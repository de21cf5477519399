/*
 * Shows the SettingPlayerItem rows of one settings menu in a RecyclerView and reports a tapped
 * row's value and isSdh flag to the callback given at construction. Items arrive through
 * ListAdapter.submitList. The diff callback matches rows by display text, so a row whose text
 * stays the same is updated in place rather than replaced. Each bind draws the check state and
 * optional subtext, then rewires the row's click to the item just bound.
 */
package player.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.couplayplayer.databinding.LayoutCpplayerSettingDetailItemBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R

class SettingDetailAdapter(
    private val onItemClicked: (value: String, subType: Boolean) -> Unit,
) : ListAdapter<SettingPlayerItem, SettingDetailAdapter.SettingDetailViewHolder>(diffCallback) {

    companion object {
        @JvmStatic
        private val diffCallback = object : DiffUtil.ItemCallback<SettingPlayerItem>() {
            // Rows with equal displayText count as the same item even if their value differs.
            override fun areItemsTheSame(oldItem: SettingPlayerItem, newItem: SettingPlayerItem): Boolean {
                return oldItem.displayText == newItem.displayText
            }

            // displaySubText and isSdh are compared too, so a change only in those fields rebinds
            // the row.
            override fun areContentsTheSame(oldItem: SettingPlayerItem, newItem: SettingPlayerItem): Boolean {
                return oldItem.displayText == newItem.displayText &&
                        oldItem.value == newItem.value &&
                        oldItem.isChecked == newItem.isChecked &&
                        oldItem.isSdh == newItem.isSdh &&
                        oldItem.displaySubText == newItem.displaySubText
            }
        }
    }

    inner class SettingDetailViewHolder(
        private val binding: LayoutCpplayerSettingDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on every bind. handleItemClick reads it at click time, so storing it after
         * setting the click listener still works.
         */
        private var itemClickListener: ((value: String, sdh: Boolean) -> Unit)? = null

        fun bind(
            settingPlayerItem: SettingPlayerItem,
            onItemClicked: (value: String, sdh: Boolean) -> Unit
        ) {
            binding.descriptionText.text = settingPlayerItem.displayText

            // Checked rows show the icon and use the selectedText color; unchecked rows hide the
            // icon, so a recycled view never keeps the previous row's state.
            if (settingPlayerItem.isChecked) {
                binding.iconImage.visible()
                binding.descriptionText.setTextColor(binding.root.context.getColor(R.color.selectedText))
            } else {
                binding.iconImage.gone()
                binding.descriptionText.setTextColor(binding.root.context.getColor(R.color.unselectedText))
            }

            // titleText carries the subtext, such as the auto quality hint, and is hidden when the
            // subtext is empty.
            if (settingPlayerItem.displaySubText.isNotEmpty()) {
                binding.titleText.visible()
                binding.titleText.text = settingPlayerItem.displaySubText
            } else {
                binding.titleText.gone()
            }

            binding.root.setOnClickListener { handleItemClick(settingPlayerItem, it) }

            itemClickListener = onItemClicked
        }

        private fun handleItemClick(settingPlayerItem: SettingPlayerItem, view: View) {
            itemClickListener?.invoke(settingPlayerItem.value, settingPlayerItem.isSdh)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingDetailViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val binding = LayoutCpplayerSettingDetailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SettingDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingDetailViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClicked)
    }
}
