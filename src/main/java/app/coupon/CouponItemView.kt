/*
 * Displays one selectable coupon row: the view inflates its own layout into itself and applies a
 * fixed coupon background during construction. setCouponData fills the value, code and expiry text
 * from a TitleCoupon. The expiry shows a time when the coupon ends today and a dated weekday
 * otherwise, and its color depends on a separate within-a-day test. selectCoupon, deselectCoupon
 * and isCouponChecked all act on one radio button, so the selection state lives only in that
 * button.
 */
package app.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.coupon2.TitleCoupon
import app.util.formatInt
import app.util.isToday
import app.util.isWithinDay
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toTimeAmPm
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.databinding.ItemCouponSingleBinding

class CouponItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var binding: ItemCouponSingleBinding =
        ItemCouponSingleBinding.inflate(LayoutInflater.from(context), this)

    init {
        setDefaultBackground()
    }

    fun setCouponData(coupon: TitleCoupon) {
        // A null promoValue formats as 0, so the value text always has a number.
        val couponValueFormat = resources.getString(R.string.weekly_promotion_coupon_value)
            .format(coupon.promoValue?.formatInt() ?: 0)
        binding.textCouponValue.text = couponValueFormat
        binding.textCouponCode.text = coupon.couponCode

        // A null endAt counts as not expiring today, so it takes the dated branch, where the date
        // argument is also null.
        val isExpiringToday = coupon.endAt?.isToday() ?: false
        val formattedCouponExpiry: String

        when {
            //쿠폰 만료 시간이 오늘
            isExpiringToday -> {
                formattedCouponExpiry = resources.getString(R.string.weekly_promotion_expires_today)
                    .format(coupon.endAt?.toTimeAmPm())
            }

            else -> {
                formattedCouponExpiry = resources.getString(
                    R.string.weekly_promotion_date_format_coupon,
                    coupon.endAt?.toKoreanOrEnglishDateWeekday()
                )
            }
        }

        // The format type repeats the isToday test, so it agrees with whichever message was built
        // above.
        binding.textCouponExpiry.text = DateTextFormatter.format2(
            context,
            if (coupon.endAt?.isToday() == true) DateFormatType2.COMPACT_TIME_HH_MM else DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY,
            coupon.endAt,
            formattedCouponExpiry
        )
        // The color comes from isWithinDay, a different test from the isToday check that chose the
        // text; a null endAt gets the grey color.
        if (coupon.endAt?.isWithinDay() == true) {
            binding.textCouponExpiry.setTextColor(ContextCompat.getColor(context, R.color.error))
        } else {
            binding.textCouponExpiry.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.greyscales_500
                )
            )
        }
    }

    private fun setDefaultBackground() {
        setBackgroundResource(R.drawable.ic_background_coupon)
    }

    /**
     * 쿠폰 클릭시 쿠폰을 선택했음을 라디오버튼으로 표시
     */

    fun selectCoupon() {
        // Nothing here clears other rows, so keeping a single selection across a list depends on
        // the caller invoking deselectCoupon on the others.
        binding.radioCoupon.isChecked = true
    }

    fun isCouponChecked() = binding.radioCoupon.isChecked

    fun deselectCoupon() {
        binding.radioCoupon.isChecked = false
    }

}
