/*
 * Displays a coupon card for the user's coupon list whose content is set entirely through setters:
 * the caller supplies the value, code, call-to-action, expiry text and each text color. During
 * construction the view takes full width and content height and shows the AVAILABLE background, so
 * a fresh view looks like a usable coupon. setCouponTabType and highlightCoupon both replace the
 * same imageBackground drawable, so whichever of them runs last decides the look.
 */
package app.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.formatting.CouponTitleFormatter
import app.util.formatFloat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutMyCouponItemViewBinding
import com.telvilia.mobile.video.features.tvod.TabType

class MyCouponItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutMyCouponItemViewBinding = LayoutMyCouponItemViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // These params apply when a parent adds the view without passing its own params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setCouponTabType(TabType.AVAILABLE)
    }

    fun setCouponTabType(tabType: TabType) {
        val background = when (tabType) {
            TabType.AVAILABLE -> {
                // 일반 쿠폰
                ContextCompat.getDrawable(context, R.drawable.ic_bg_coupon_default)
            }
            TabType.EXPIRED -> {
                // 사용/ 만료 쿠폰
                ContextCompat.getDrawable(context, R.drawable.ic_bg_coupon_used)
            }
        }
        binding.imageBackground.background = background
    }

    fun setCouponValue(couponValue: Float?) {
        // A null value shows "0". The same number string goes to CouponTitleFormatter.highlight
        // together with the full text built from it.
        val format = resources.getString(R.string.weekly_promotion_coupon_value)
            .format(couponValue?.formatFloat() ?: "0")
        binding.textCouponValue.text =
            CouponTitleFormatter.highlight(
                format,
                couponValue
                    ?.formatFloat()
                    ?: "0"
            )
    }

    /**
     * 선택시 실버 컬러 보이게 한다
     * **/
    fun highlightCoupon() {
        // This replaces the tab background; a later setCouponTabType call removes the highlight.
        binding.imageBackground.background =
            ContextCompat.getDrawable(context, R.drawable.ic_bg_coupon_highlighted)
    }

    fun setCouponCode(couponCode: String) {
        binding.textCouponCode.text = couponCode
    }

    fun setCouponCodeTextColor(@ColorInt color: Int) {
        binding.textCouponCode.setTextColor(color)
    }

    fun setCouponCta(ctaText: String) {
        binding.textCouponCta.text = ctaText
    }

    fun setCouponExpireTextColor(@ColorInt color: Int) {
        binding.textCouponExpire.setTextColor(color)
    }

    fun setCouponExpireTime(couponExpiry: String) {
        binding.textCouponExpire.text = couponExpiry
    }

    fun setCouponValueTextColor(@ColorInt color: Int) {
        binding.textCouponValue.setTextColor(color)
    }
}
