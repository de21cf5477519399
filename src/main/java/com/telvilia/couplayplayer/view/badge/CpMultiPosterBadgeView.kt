/*
 * Fills up to two CpPosterBadgeView children from an inflated binding using MultiBadgeViewData.
 * Each setup call first hides both badges and then binds the given data. A badge stays hidden when
 * its data has no texts. The size type and border flag are read from XML attributes once and apply
 * to every badge bound later. With two entries the corners are split so only the outer ones are
 * rounded: the first badge gets left rounding and the second gets right rounding.
 */
package com.telvilia.couplayplayer.view.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import badge.CornerRadius
import badge.MultiBadgeViewData
import badge.TextSize
import com.telvilia.couplayplayer.databinding.LayoutCpplayerMultiPosterBadgeViewBinding
import com.telvilia.mobile.play.R

class CpMultiPosterBadgeView(
        context: Context, attributeSet: AttributeSet?, defStyle: Int
) : LinearLayout(context, attributeSet, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private val binding: LayoutCpplayerMultiPosterBadgeViewBinding =
            LayoutCpplayerMultiPosterBadgeViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var badgeType: TextSize = TextSize.NORMAL
    private var showBorder: Boolean = false

    init {
        readAttributes(attributeSet)
    }

    private fun readAttributes(set: AttributeSet?) {
        set?.apply {
            context.obtainStyledAttributes(this, R.styleable.CpMultiPosterBadgeView).apply {
                badgeType = TextSize.fromOrdinal(getInt(R.styleable.CpMultiPosterBadgeView_badgeType, TextSize.NORMAL.ordinal))
                // When attributes exist but lack the flag, the border defaults to shown. Without
                // any attribute set, the field stays false.
                showBorder = getBoolean(R.styleable.CpMultiPosterBadgeView_showBorder, true)
                recycle()
            }
        }
    }

    /**
     * Hiding both first keeps a badge from an earlier call from staying visible when the new data
     * has fewer entries.
     */
    private fun bindBadges() {
        with(binding) {
            badgePrimary.hide()
            badgeSecondary.hide()
        }
    }

    /**
     * The style setters run before the text is built. applyRadius runs before setBackgroundColor
     * because the color filter goes on the drawable that applyRadius installs.
     */
    private fun bindBadge(data: MultiBadgeViewData, view: CpPosterBadgeView, borderType: CornerRadius?, radiusType: CornerRadius?) {
        if (!data.getTexts().isNullOrEmpty()) {
            view.run {
                setShowBorder(showBorder)
                setBadgeType(badgeType)
                borderType?.let { setBorderType(it) }
                radiusType?.let { applyRadius(it) }
                data.getTexts()?.forEach {
                    appendColoredText(it.getText(), it.getColor())
                }
                commitText()
                setBackgroundColor(data.getBackgroundColor())
                show()
            }
        } else {
            view.hide()
        }
    }

    fun setupBadge(badgeData: MultiBadgeViewData) {
        with(binding) {
            bindBadges()
            with(badgePrimary) {
                bindBadge(
                        badgeData,
                        this,
                        CornerRadius.ALL_RADIUS,
                        CornerRadius.ALL_RADIUS
                )
            }
        }
    }

    fun setupBadges(badgesData: List<MultiBadgeViewData>) {
        with(binding) {
            bindBadges()
            // For example, two entries give LEFT_RADIUS_ONLY to the primary and RIGHT_RADIUS_ONLY
            // to the secondary, while one entry gives ALL_RADIUS. Every index past 0 binds
            // badgeSecondary.
            val showAllRadius = badgesData.size > 1

            badgesData.forEachIndexed { index, it ->
                val view = if (index == 0) badgePrimary else badgeSecondary

                val radius = when {
                    showAllRadius && view.id == badgePrimary.id -> {
                        CornerRadius.LEFT_RADIUS_ONLY
                    }
                    showAllRadius -> {
                        CornerRadius.RIGHT_RADIUS_ONLY
                    }
                    else -> CornerRadius.ALL_RADIUS
                }

                bindBadge(it, view, radius, radius)
            }
        }
    }

    fun View.hide() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }
}
