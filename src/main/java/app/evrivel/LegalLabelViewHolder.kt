/*
 * Holder for a legal label section that adds no binding beyond what BindingViewHolder does.
 */
package app.evrivel

import com.telvilia.mobile.video.databinding.ViewholderEvriVelLegalLabelBinding
import play.section.SectionItem

class LegalLabelViewHolder(private val binding: ViewholderEvriVelLegalLabelBinding) : BindingViewHolder<SectionItem.LegalLabelSection>(binding)
