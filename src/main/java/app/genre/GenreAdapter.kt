/*
 * Lists selectable genres, each row showing a label in the app language and an optional icon.
 * ListAdapter diffs submitted lists by genre contentId and by hash code. Every bind copies the
 * item's selected and enabled flags onto the row and subscribes to its clicks. A click flips the
 * row's selected state at once. Once clicks settle, the listener learns about the item only if its
 * final state differs from the stored one, and the item's isSelected is updated first.
 */
package app.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.zenlevel.Language
import com.telvilia.mobile.video.commons.helpers.FilterHelper
import com.telvilia.mobile.video.databinding.ItemGenreBinding
import feed.onboarding.GenreListItem
import feed.onboarding.GenreListener
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
class GenreAdapter(
    private val appLanguage: String,
    private val clickListener: GenreListener?
) : ListAdapter<GenreListItem, GenreAdapter.GenreViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<GenreListItem>() {
            override fun areContentsTheSame(oldItem: GenreListItem, newItem: GenreListItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areItemsTheSame(oldItem: GenreListItem, newItem: GenreListItem): Boolean {
                return oldItem.genre.contentId == newItem.genre.contentId
            }
        }
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, appLanguage, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val binding = ItemGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GenreViewHolder(binding)
    }

    inner class GenreViewHolder(val binding: ItemGenreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GenreListItem, language: String, clickListener: GenreListener?) {
            val content = item.genre
            // A Korean app language uses the Korean label, then the English one, then contentName;
            // any other language goes straight to English, then contentName.
            val isKoreanSelected = language == Language.KOREAN.code
            binding.label.text = if (isKoreanSelected) content.label?.korean ?: content.label?.english
            ?: content.contentName
            else content.label?.english
                ?: content.contentName

            // With no icon resource or no drawable the icon is null, and the icon view is then
            // hidden instead of showing an empty slot.
            val icon =
                FilterHelper.getGenreIcon(content.iconName)?.let { ContextCompat.getDrawable(itemView.context, it) }
            binding.icon.setImageDrawable(
                icon
            )
            binding.icon.visibility = if (icon == null) View.GONE else View.VISIBLE
            itemView.isSelected = item.isSelected
            itemView.isEnabled = item.isEnabled
            binding.icon.isEnabled = item.isEnabled
            binding.label.isEnabled = item.isEnabled

            // Toggle selection on click; the listener is told only when the state really changed
            RxView
                .clicks(itemView)
                .map {
                    itemView.isSelected = !itemView.isSelected
                    itemView.isSelected
                }
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != item.isSelected) {
                        item.isSelected = it
                        clickListener?.onGenreSelected(item)
                    }
                }
        }
    }

}
