/*
 * Shows a synopsis item by putting its description into the bound text view, with no other state.
 */
package app.detail.info

import app.contentdetail.info.ContentDetailInfoItem
import com.telvilia.mobile.video.databinding.ViewholderContentDetailInfoSynopsisBinding

class SynopsisViewHolder(
    private val binding: ViewholderContentDetailInfoSynopsisBinding,
) : ContentDetailViewHolder<ContentDetailInfoItem.SynopsisItem>(binding) {

    override fun bind(model: ContentDetailInfoItem.SynopsisItem) {
        super.bind(model)

        binding.descriptionTextView.text = model.description
    }

    /**
     * Returns the typed binding, which the base class uses for its context.
     */
    override fun getBinding(): ViewholderContentDetailInfoSynopsisBinding {
        return binding
    }
}
