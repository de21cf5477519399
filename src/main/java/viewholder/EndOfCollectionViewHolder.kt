package viewholder

import com.telvilia.mobile.video.databinding.ViewholderStreamlineEndOfCollectionBinding
import streamline.StreamlineItemViewEntity

/**
 * View holder that passes clicks on its root view to a go-back callback
 *
 * @property binding                     View binding object
 * @property onGoBackClicked             Go-back callback function for clicking view
 *
 */
public class EndOfCollectionViewHolder(
    override val binding: ViewholderStreamlineEndOfCollectionBinding,
    private val onGoBackClicked: () -> Unit
) : StreamlineViewHolder(binding) {

    override fun bind(data: StreamlineItemViewEntity, position: Int) {
        super.bind(data, position)
        binding.root.setOnClickListener { onGoBackClicked() }
    }
}
