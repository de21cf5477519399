/*
 * Binds SubscriptionSkuDetail items to DalveLinView plan cards through a ListAdapter, whose
 * PlanDiff callback matches items by id and compares their contents with equals. Each bind copies
 * the SKU's fields into the card, derives the plan type with planTypeOf, hooks the click to
 * OnPlanClickListener and ends with render.
 */
package app.plan.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dalvelin.DalveLinView
import app.purchase2.SubscriptionSkuDetail

/**
 * The subscription plans of a channel, one plan card per SKU; a tap on a card reports its SKU.
 */
class PlanListAdapter(
    private val listener: OnPlanClickListener
) : ListAdapter<SubscriptionSkuDetail, PlanListAdapter.PlanViewHolder>(PlanDiff) {

    interface OnPlanClickListener {
        fun onPlanClick(item: SubscriptionSkuDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // The cards are built in code, full width and as tall as their content.
        val view = DalveLinView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class PlanViewHolder(private val view: DalveLinView) : RecyclerView.ViewHolder(view) {

        fun bind(item: SubscriptionSkuDetail) {
            view.setPlanType(planTypeOf(item))
            // Missing prices show as 0.
            view.setOriginalPrice(item.price ?: 0)
            view.setDiscountPrice(item.discountPrice ?: 0)
            view.setFinalSalesPrice(item.finalSalesPrice ?: 0)
            // The currency label prefers currencyUnitName, then currency, then an empty string.
            view.setCurrency(item.currencyUnitName ?: item.currency.orEmpty())
            view.setTrialEligible(item.isEligibleFreeTrial)
            view.setSkuId(item.id.orEmpty())
            view.setItemClickListener { listener.onPlanClick(item) }
            // Called after every setter, so the card draws from the complete set of values.
            view.render()
        }
    }

    private companion object PlanDiff : DiffUtil.ItemCallback<SubscriptionSkuDetail>() {
        override fun areItemsTheSame(oldItem: SubscriptionSkuDetail, newItem: SubscriptionSkuDetail): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SubscriptionSkuDetail, newItem: SubscriptionSkuDetail): Boolean =
            oldItem == newItem

        /** durationUnit 1 counts months, any other unit days. */
        fun planTypeOf(item: SubscriptionSkuDetail): DalveLinView.PlanType = when {
            // The checks run top to bottom. In months, 3 is quarterly, 12 is annual and any other
            // count is monthly, for example 6 months. In days, up to 7 is weekly, 365 or more is
            // annual, and 8 to 364 is monthly, for example 30 days.
            item.durationUnit == 1 && item.duration == 3 -> DalveLinView.PlanType.QUARTERLY
            item.durationUnit == 1 && item.duration == 12 -> DalveLinView.PlanType.ANNUALLY
            item.durationUnit == 1 -> DalveLinView.PlanType.MONTHLY
            item.duration <= 7 -> DalveLinView.PlanType.WEEKLY
            item.duration >= 365 -> DalveLinView.PlanType.ANNUALLY
            else -> DalveLinView.PlanType.MONTHLY
        }
    }
}
