/*
 * Lists feedback options as checkbox rows and writes each check back into its option's selected
 * flag. A tap anywhere on a row toggles the checkbox. Each resulting change calls the optional
 * callback with the whole adapter, so the caller can read data for the current choices.
 */
package app.player.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.PlayerFeedbackOption
import com.telvilia.mobile.video.databinding.LayoutPlayerFeedbackItemBinding

class FeedbackAdapter(val onSelectedChangeListener: ((adapter: FeedbackAdapter) -> Unit)? = null) :
    RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {

    private lateinit var binding: LayoutPlayerFeedbackItemBinding
    val data = ArrayList<PlayerFeedbackOption>()
    private var trackId: String? = null

    class FeedbackViewHolder(val adapter: FeedbackAdapter, private val binding: LayoutPlayerFeedbackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: PlayerFeedbackOption? = null

        init {
            // The toggle goes through the checkbox, so the change listener below does the
            // bookkeeping.
            binding.root.setOnClickListener { binding.checkbox.isChecked = !binding.checkbox.isChecked }

            binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                item?.selected = isChecked
                adapter.onSelectedChangeListener?.invoke(adapter)
            }
        }

        fun bind(item: PlayerFeedbackOption) {
            // The item is set before the checkbox. If a reused row's checkbox state differs,
            // setting it fires the listener, which writes the same value back and still calls the
            // callback.
            this.item = item
            binding.checkbox.isChecked = item.selected
            binding.textTitle.text = item.title
            binding.textDesc.text = item.info
            binding.checkbox.tag = item.code
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        binding = LayoutPlayerFeedbackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedbackViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bind(data[position])
    }

    fun setTrackId(trackId: String?) {
        this.trackId = trackId
    }
}
