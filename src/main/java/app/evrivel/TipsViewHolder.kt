/*
 * Row for a tips section: binding only runs the base reset and leaves the layout as inflated.
 */
package app.evrivel

import com.telvilia.mobile.video.databinding.ViewholderEvriVelTipsBinding
import play.section.SectionItem

class TipsViewHolder(private val binding: ViewholderEvriVelTipsBinding) : BindingViewHolder<SectionItem.TipsSection>(binding)
