/*
 * Lists coupons as CouponItemView rows where a tap selects one coupon. Each tap first unchecks the
 * previously selected view, then checks the tapped view if it was unchecked, reports its coupon to
 * OnTitleSelectedListener and remembers it as selected. Binding position 0 clicks that row itself,
 * so the first coupon starts checked and reported.
 */
package app.room.summary

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponItemView
import app.coupon2.TitleCouponAndSku
import com.telvilia.mobile.play.R

internal class CouponSelectAdapter(private val titleListener: OnTitleSelectedListener) :
    ListAdapter<TitleCouponAndSku, CouponSelectAdapter.SelectableViewHolder>(DIFF_CALLBACK) {

    /**
     * The view last checked by a tap. It is kept across binds so that the next tap can uncheck it.
     */
    private var selectedView: CouponItemView? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TitleCouponAndSku>() {
            override fun areItemsTheSame(
                oldItem: TitleCouponAndSku,
                newItem: TitleCouponAndSku
            ): Boolean {
                // Items count as the same when their hash codes match, and as unchanged when their
                // coupons share an id.
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: TitleCouponAndSku,
                newItem: TitleCouponAndSku
            ): Boolean {
                return oldItem.coupon.id == newItem.coupon.id
            }
        }
    }

    inner class SelectableViewHolder(private val couponView: CouponItemView) :
        RecyclerView.ViewHolder(couponView) {

        fun bind(
            titleCouponAndSku: TitleCouponAndSku,
            listener: OnTitleSelectedListener?,
            position: Int
        ) {
            couponView.setCouponData(titleCouponAndSku.coupon)
            couponView.setOnClickListener {
                selectedView?.deselectCoupon()

                // If the tapped view is the selected one, the line above has just unchecked it, so
                // it is checked and reported again here.
                if (couponView.isCouponChecked()) {
                    couponView.deselectCoupon()
                } else {
                    couponView.selectCoupon()
                    listener?.onTitleSelected(titleCouponAndSku)
                    selectedView = couponView
                }
            }
            // The click runs on every bind of position 0, for example when that row is bound again
            // after scrolling.
            if (position == 0) {
                couponView.performClick()
            }
        }
    }

    interface OnTitleSelectedListener {
        fun onTitleSelected(titleCouponAndSku: TitleCouponAndSku)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val view = CouponItemView(parent.context)
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Both side margins use spacing, the top margin uses spacing_tiny, and there is no bottom
        // margin.
        val margin = view.resources.getDimensionPixelSize(R.dimen.spacing)
        params.setMargins(
            margin,
            view.resources.getDimensionPixelSize(R.dimen.spacing_tiny),
            margin,
            0
        )
        view.layoutParams = params
        return SelectableViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        getItem(position)?.let { titleCouponAndSku ->
            holder.bind(titleCouponAndSku, titleListener, position)
        }
    }
}
