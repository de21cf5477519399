/*
 * Binds paged coupons to MyCouponItemView rows, with text and colors chosen by the tab the adapter
 * was built for. Items count as the same by id and as unchanged by equality. On the AVAILABLE tab
 * a row shows the coupon code and an expiry line that turns red within a day. On any other tab it
 * shows a redeemed or expired status with the matching date. Taps go to OnCouponClickListener with
 * the bound coupon.
 */
package app.room.summary

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.AnimationHelper
import app.coupon.MyCouponItemView
import app.coupon2.TitleCoupon
import app.util.isToday
import app.util.isWithinDay
import app.util.toLocalizedHyphenDate
import app.util.toTimeOfDay
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.features.tvod.TabType

class CouponAdapter(
    private val listener: OnCouponClickListener,
    private val tabType: TabType
) : PagedListAdapter<TitleCoupon, CouponAdapter.CouponViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TitleCoupon>() {
            override fun areItemsTheSame(
                oldItem: TitleCoupon,
                newItem: TitleCoupon
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TitleCoupon,
                newItem: TitleCoupon
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class CouponViewHolder(private val couponView: MyCouponItemView) :
        RecyclerView.ViewHolder(couponView) {
        fun bind(item: TitleCoupon) {
            val dateFormatType: DateFormatType2
            val formatted: String
            // An end date that is today shows as a time of day. Any other end date shows as a
            // localized date with the weekday. A null end date gives empty text and takes the date
            // branch.
            if (item.endAt?.isToday() == true) {
                formatted = item.endAt?.toTimeOfDay() ?: ""
                dateFormatType = DateFormatType2.COMPACT_TIME_HH_MM
            } else {
                formatted = item.endAt?.toLocalizedHyphenDate() ?: ""
                dateFormatType = DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY
            }
            val formattedDate =
                DateTextFormatter.format2(
                    couponView.context,
                    dateFormatType,
                    item.endAt,
                    formatted
                )
            // On AVAILABLE, the expiry color is red_400 when the end date is within a day and
            // overlay_light_51 otherwise. On other tabs it is green_400 for redeemed and
            // overlay_light_80 otherwise, and a null isRedeemed counts as not redeemed.
            val expirationColor =
                if (tabType == TabType.AVAILABLE) {
                    if (item.endAt?.isWithinDay() == true) {
                        ContextCompat.getColor(couponView.context, R.color.red_400)
                    } else {
                        ContextCompat.getColor(couponView.context, R.color.overlay_light_51)
                    }
                } else {
                    if (item.isRedeemed == true) {
                        ContextCompat.getColor(couponView.context, R.color.green_400)
                    } else {
                        ContextCompat.getColor(couponView.context, R.color.overlay_light_80)
                    }
                }
            // On AVAILABLE, the formatted date goes into either the today template or the date
            // template. Other tabs show only a redeemed or expired label.
            val expirationDate =
                if (tabType == TabType.AVAILABLE) {
                    if (item.endAt?.isToday() == true) {
                        String.format(
                            itemView.context.getString(R.string.weekly_promotion_expires_today),
                            formattedDate
                        )
                    } else {
                        String.format(
                            itemView.context.getString(R.string.weekly_promotion_date_format_coupon),
                            formattedDate
                        )
                    }
                } else {
                    if (item.isRedeemed == true) {
                        itemView.context.getString(R.string.weekly_promotion_mycoupons_redeemed)
                    } else {
                        itemView.context.getString(R.string.weekly_promotion_mycoupons_expired)
                    }
                }
            // Outside AVAILABLE, the code slot holds a dated line instead of the code: the
            // redemption date when redeemed, else the end date, both in the date format without
            // the weekday.
            val couponCode =
                if (tabType == TabType.AVAILABLE) {
                    item.couponCode ?: ""
                } else {
                    if (item.isRedeemed == true) {
                        val validThru =
                            DateTextFormatter.format2(
                                itemView.context,
                                DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                                item.redeemedAt,
                                item.redeemedAt?.toLocalizedHyphenDate()
                            )
                        String.format(
                            itemView.context.getString(R.string.weekly_promotion_coupon_details_redeemed),
                            validThru
                        )
                    } else {
                        val validThru =
                            DateTextFormatter.format2(
                                itemView.context,
                                DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                                item.endAt,
                                item.endAt?.toLocalizedHyphenDate()
                            )
                        String.format(
                            itemView.context.getString(R.string.weekly_promotion_date_format_coupon),
                            validThru
                        )
                    }
                }
            couponView.setCouponCode(couponCode)
            couponView.setCouponExpireTime(expirationDate)
            couponView.setCouponExpireTextColor(expirationColor)
            // A missing promo value shows as 0.
            couponView.setCouponValue(item.promoValue?.toFloat() ?: 0f)
            couponView.setCouponCta(
                itemView.context.resources
                    .getString(R.string.weekly_promotion_mycoupons_see_details)
            )
            couponView.setCouponTabType(tabType)
            // Value and code text colors also depend only on the tab.
            if (tabType == TabType.AVAILABLE) {
                couponView.setCouponValueTextColor(
                    ContextCompat.getColor(
                        couponView.context,
                        R.color.light_blue_200
                    )
                )
                couponView.setCouponCodeTextColor(
                    ContextCompat.getColor(
                        couponView.context,
                        R.color.overlay_light_80
                    )
                )
            } else {
                couponView.setCouponValueTextColor(
                    ContextCompat.getColor(
                        couponView.context,
                        R.color.overlay_light_30
                    )
                )
                couponView.setCouponCodeTextColor(
                    ContextCompat.getColor(
                        couponView.context,
                        R.color.overlay_light_51
                    )
                )
            }
            if (item.isSelected) {
                couponView.highlightCoupon()
            }
            AnimationHelper.setOnClick(couponView) {
                listener.onCouponClick(item)
            }
        }
    }

    interface OnCouponClickListener {
        fun onCouponClick(coupon: TitleCoupon)
    }

    /**
     * Placeholder positions of the paged list return a null item and are left unbound.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        getItem(position)?.let { titleCoupon ->
            holder.bind(titleCoupon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // The viewType is ignored since there is only one type of coupon view.
        val couponView = MyCouponItemView(parent.context)
        couponView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return CouponViewHolder(couponView)
    }

    /**
     * Counts the whole paged list, including any placeholders, and returns 0 before any list is
     * submitted.
     */
    override fun getItemCount(): Int {
        return currentList?.size ?: 0
    }
}
