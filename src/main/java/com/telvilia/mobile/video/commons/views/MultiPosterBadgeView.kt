/*
 * Shows up to two PosterBadgeView children side by side. Each badge is built from a
 * MultiBadgeViewData holding colored text segments and a background color. Size and border come
 * from XML attributes and apply to both badges. setupBadge fills only the first badge, with all
 * corners rounded. setupBadges fills the badges by index and, when given several entries, rounds
 * only the outer corners so the pair reads as one pill. Both methods hide every badge first, so a
 * badge whose data has no text stays hidden.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutMultiPosterBadgeViewBinding
import app.util.show
import app.ui.layout.CornerRadius
import app.ui.layout.Size2 as Size
import app.util.hide

/**
 * 일반 [PosterBadgeView]의 경우 단일 배지뷰만 지원하지만
 * 본 클래스의 경우는 기존 [PosterBadgeView]를 활용하여 다중 배지뷰를 지원하는 클래스이다.<br></br>
 */
class MultiPosterBadgeView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) :
    LinearLayout(context, attributeSet, defStyle) {

    /**
     * The two-argument form used by XML inflation, passing 0 as the default style.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Inflated in a property initializer, so the child badges exist before init reads the
     * attributes.
     */
    private val binding = LayoutMultiPosterBadgeViewBinding.inflate(
        LayoutInflater.from(this.context), this, true)

    private var badgeType: Size = Size.NORMAL
    /**
     * False for a view built without attrs. When attrs are present, the default becomes true.
     */
    private var showBorder = false

    init {
        readAttributes(attributeSet)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.MultiPosterBadgeView)
            badgeType = Size.fromOrdinal(array.getInt(R.styleable.MultiPosterBadgeView_badgeType, Size.NORMAL.ordinal))
            showBorder = array.getBoolean(R.styleable.MultiPosterBadgeView_showBorder, true)
            array.recycle()
        }
    }

    /**
     * Resets both badges so content from an earlier binding cannot stay on screen.
     */
    private fun hideBadges() {
        binding.firstBadge.hide()
        binding.secondBadge.hide()
    }

    /**
     * Hides the badge and returns when the text list is null or empty. The left value goes to
     * setBorderType and the right one to applyRadiusType; both callers pass the same value for
     * each.
     */
    private fun bindBadge(
        badgeData: MultiBadgeViewData,
        posterBadgeView: PosterBadgeView,
        leftRadiusType: CornerRadius?,
        rightRadiusType: CornerRadius?
    ) {
        if (badgeData.text.isNullOrEmpty()) {
            posterBadgeView.hide()
            return
        }

        posterBadgeView.setShowBorder(showBorder)
        posterBadgeView.setBadgeType(badgeType)
        leftRadiusType?.let { posterBadgeView.setBorderType(it) }
        rightRadiusType?.let { posterBadgeView.applyRadiusType(it) }
        // Segments are appended in list order, and the combined text is applied only when
        // commitSpannableText runs.
        badgeData.text.forEach {
            posterBadgeView.appendColoredText(it.text, it.color)
        }
        posterBadgeView.commitSpannableText()
        posterBadgeView.setBackgroundColor(badgeData.backgroundColor)
        posterBadgeView.show()
    }

    fun setupBadge(badgeData: MultiBadgeViewData) {
        hideBadges()
        bindBadge(badgeData, binding.firstBadge, CornerRadius.ALL_RADIUS, CornerRadius.ALL_RADIUS)
    }

    /**
     * Examples: [a, b] gives a LEFT_RADIUS_ONLY and b RIGHT_RADIUS_ONLY; [a] gives ALL_RADIUS; []
     * leaves both hidden. Every index from 1 up binds secondBadge, so a third entry overwrites the
     * second.
     */
    fun setupBadges(badgesData: List<MultiBadgeViewData>) {
        hideBadges()
        // Counts entries, not entries with text. If the second entry has empty text, the first
        // badge still gets left-only corners.
        val hasMultiple = badgesData.size > 1
        badgesData.forEachIndexed { index, badgeData ->
            val posterBadgeView = if (index == 0) binding.firstBadge else binding.secondBadge
            val radiusType: CornerRadius =
                if (hasMultiple) {
                    if (posterBadgeView.id == binding.firstBadge.id) {
                        CornerRadius.LEFT_RADIUS_ONLY
                    } else {
                        CornerRadius.RIGHT_RADIUS_ONLY
                    }
                } else {
                    CornerRadius.ALL_RADIUS
                }
            bindBadge(badgeData, posterBadgeView, radiusType, radiusType)
        }
    }
}
