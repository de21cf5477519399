/*
 * Draws a small circular stamp, tilted by -20 degrees, that labels a coupon as redeemed or
 * expired. init fixes a square size from a single dimension and applies the tilt, then starts in
 * REDEEMED. setCouponStatus swaps the label, circle background and text colour together, taking
 * the label from the enum and choosing the drawable and colour per constant.
 */
package com.telvilia.mobile.video.features.tvod.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutTvodCouponStatusViewBinding

class CouponStatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = LayoutTvodCouponStatusViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width and height both use tvod_coupon_circle_size, so the background drawable is drawn
        // in a square.
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.tvod_coupon_circle_size),
            resources.getDimensionPixelSize(R.dimen.tvod_coupon_circle_size)
        )
        background = ContextCompat.getDrawable(context, R.drawable.bg_circle_coupon_status)
        // Rotates around the view's pivot, which is its centre by default. The label therefore
        // tilts with the circle.
        rotation = -20F

        setCouponStatus(CouponStatus.REDEEMED)
    }

    fun setCouponStatus(couponStatus: CouponStatus) {
        binding.textCouponStatus.text = resources.getString(couponStatus.labelStringId)
        // Both when expressions are exhaustive over CouponStatus. Adding a constant breaks
        // compilation until both give it a background and a colour.
        background = when (couponStatus) {
            CouponStatus.REDEEMED -> ContextCompat.getDrawable(context, R.drawable.bg_circle_coupon_redeemed_status)
            CouponStatus.EXPIRED -> ContextCompat.getDrawable(context, R.drawable.bg_circle_coupon_status)
        }
        binding.textCouponStatus.setTextColor(
            when (couponStatus) {
                CouponStatus.REDEEMED -> ContextCompat.getColor(context, R.color.tvod_circle_redeemed_color)
                CouponStatus.EXPIRED -> ContextCompat.getColor(context, R.color.tvod_circle_coupon_color)
            }
        )
    }

    /**
     * Keeps the enum's name and members through code shrinking.
     */
    @Keep
    enum class CouponStatus(val labelStringId: Int) {
        REDEEMED(R.string.weekly_promotion_mycoupons_redeemed),
        EXPIRED(R.string.weekly_promotion_mycoupons_expired)
    }
}
