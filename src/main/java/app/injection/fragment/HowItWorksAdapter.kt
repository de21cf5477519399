/*
 * Fills a RecyclerView with rows that each show an icon, a title and a description from one
 * Activities entry. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the item
 * at that position to the holder's bind.
 */
package app.injection.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gamification.model.Activities
import app.selection.ui.BaseListAdapter
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewholderHowItWorksBinding

/**
 * One row per Activities; the list is kept by BaseListAdapter and read back through items
 * when binding.
 */
class HowItWorksAdapter : BaseListAdapter<Activities, HowItWorksAdapter.ViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder call, so it points at the most recently inflated row;
     * each ViewHolder keeps and uses its own binding.
     */
    private lateinit var binding: ViewholderHowItWorksBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ViewholderHowItWorksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Uses equals on Activities, so how the list diff matches rows depends on how Activities
     * defines equality.
     */
    override fun areItemsTheSame(oldItem: Activities, newItem: Activities): Boolean {
        return oldItem == newItem
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: ViewholderHowItWorksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(activities: Activities?) {
            // A null item returns before any view is touched.
            activities ?: return

            // The image is loaded only when icon is non-null; its size comes from the
            // avatar_image_width dimension, truncated to whole pixels by toInt.
            activities.icon?.run {
                binding.imageView.loadImageWithTransition(
                    binding.root.context,
                    this,
                    binding.root.context.resources.getDimension(R.dimen.avatar_image_width).toInt()
                )
            }
            binding.rowTitle.text = activities.title
            binding.rowDescription.text = activities.subtitle
        }

        fun getBinding() = binding
    }


}
