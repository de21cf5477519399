/*
 * Pairs price plans with coupons whose applied plan type is the plan's purchase type or ALL, after
 * sorting coupons by promo value, largest first, so each plan takes the biggest fitting coupon.
 * findBestMatch returns one plan and coupon ranked by the price left to pay, while
 * selectBestCoupons returns, for each coupon code, a plan that coupon fully covers.
 */
package com.telvilia.mobile.video.features.tvod

import app.coupon2.PricePlanType
import app.coupon2.TitleCoupon
import app.coupon2.TitleCouponAndSku
import app.model.TVODSkuDetail
import app.util.isNotFuture
import app.util.isPast

object CouponMatcher {
    /**
     * A null final price counts as 0; sorting dearest first means ties later go to the dearer
     * plan.
     */
    private class PlanDiscountDescComparator : Comparator<TVODSkuDetail> {
        override fun compare(
            o1: TVODSkuDetail,
            o2: TVODSkuDetail,
        ): Int {
            return (o2.finalSalesPrice ?: 0f).compareTo(o1.finalSalesPrice ?: 0f)
        }
    }

    /**
     * compareValues ranks null lowest, so coupons without a promo value sort last.
     */
    private class CouponAmountDescComparator : Comparator<TitleCoupon> {
        override fun compare(
            o1: TitleCoupon,
            o2: TitleCoupon,
        ): Int {
            return compareValues(o2.promoValue, o1.promoValue)
        }
    }

    private class PairKeyComparator : Comparator<Pair<Float, Pair<TVODSkuDetail, TitleCoupon?>>> {
        override fun compare(
            o1: Pair<Float, Pair<TVODSkuDetail, TitleCoupon?>>,
            o2: Pair<Float, Pair<TVODSkuDetail, TitleCoupon?>>,
        ): Int {
            return o1.first.compareTo(o2.first)
        }
    }

    fun findBestMatch(
        pricePlanList: List<TVODSkuDetail>,
        couponList: List<TitleCoupon>?,
    ): Pair<TVODSkuDetail, TitleCoupon?>? {
        val sortedPricePlans = pricePlanList.sortedWith(PlanDiscountDescComparator())
        val sortedCouponList = couponList?.sortedWith(CouponAmountDescComparator())
        // The LinkedHashSet keeps the dearest-first order for the stable sort below, and one
        // coupon may pair with several plans.
        val couponMap =
            sortedPricePlans.mapTo(LinkedHashSet()) { plan ->
                val coupon =
                    sortedCouponList?.find { coupon ->
                        val startAt = coupon.startAt
                        val endAt = coupon.endAt
                        (coupon.appliedPricePlanType == plan.purchaseType || coupon.appliedPricePlanType == PricePlanType.ALL.value) &&
                            startAt != null && startAt.isNotFuture() && endAt != null && !endAt.isPast()
                    }
                val finalPrice = plan.finalSalesPrice
                // Set only when a coupon matched; a null final price then gives 0.
                val finalPriceWithCoupon =
                    coupon?.let {
                        if (finalPrice == null) {
                            0f
                        } else {
                            finalPrice - (it.promoValue ?: 0)
                        }
                    }
                // Without a coupon the key uses list price minus discount, e.g. 5000 minus 1000
                // gives 4000.
                val price =
                    finalPriceWithCoupon ?: plan.price.let {
                        if (it == null) {
                            0f
                        } else {
                            it.minus(plan.discountPrice ?: 0)
                        }
                    }
                // Covered plans get minus their final price, ranking ahead of plans still costing
                // something and dearest first; e.g. final 5000 with a 6000 coupon gives -5000,
                // beating an uncovered 3000.
                val grossDiscount =
                    if (price > 0) price else 0f - (plan.finalSalesPrice ?: 0f)
                grossDiscount to (plan to coupon)
            }
        // The smallest key wins, and an empty plan list yields null.
        return couponMap.sortedWith(PairKeyComparator()).firstOrNull()?.second
    }

    private class PlanDiscountAscComparator : Comparator<TVODSkuDetail> {
        override fun compare(
            o1: TVODSkuDetail,
            o2: TVODSkuDetail,
        ): Int {
            return (o1.finalSalesPrice ?: 0f).compareTo(o2.finalSalesPrice ?: 0f)
        }
    }

    private class CouponAmountOrderComparator : Comparator<TitleCoupon> {
        override fun compare(
            o1: TitleCoupon,
            o2: TitleCoupon,
        ): Int {
            return compareValues(o2.promoValue, o1.promoValue)
        }
    }

    /**
     * 쿠폰으로 전액 할인되는 상품 중에서
     * 쿠폰마다 가격이 가장 높은 상품을 골라 목록으로 담아낸다.
     */
    fun selectBestCoupons(
        pricePlanList: List<TVODSkuDetail>,
        couponList: List<TitleCoupon>?,
    ): List<TitleCouponAndSku> {
        val couponApplyList = mutableListOf<TitleCouponAndSku>()
        // Cheapest first, so a later plan can replace an earlier one for the same coupon.
        val sortedPricePlans = pricePlanList.sortedWith(PlanDiscountAscComparator())
        val sortedCouponList = couponList?.sortedWith(CouponAmountOrderComparator())
        sortedPricePlans.forEach { plan ->
            val matchCoupon =
                sortedCouponList?.find { coupon ->
                    (coupon.appliedPricePlanType == plan.purchaseType || coupon.appliedPricePlanType == PricePlanType.ALL.value)
                }
            val finalPrice = plan.finalSalesPrice
            val finalPriceWithCoupon =
                if (finalPrice == null) {
                    0f
                } else {
                    finalPrice - (matchCoupon?.promoValue ?: 0)
                }
            val price = finalPriceWithCoupon
            // Only fully covered plans count, e.g. final 3000 minus promo 5000 gives -2000.
            if (price > 0) return@forEach
            if (matchCoupon == null) return@forEach
            val matchCouponApplyInfo = couponApplyList.find { it.coupon.couponCode == matchCoupon.couponCode }
            if (matchCouponApplyInfo == null) {
                couponApplyList += TitleCouponAndSku(coupon = matchCoupon, skuDetail = plan)
            } else {
                val newCouponApplyCost = (0f - (plan.price ?: 0f))
                val currentCouponApply = (0f - (matchCouponApplyInfo.skuDetail.price ?: 0f))
                // Negated prices mean the new plan wins only with a strictly higher list price; a
                // tie keeps the earlier plan, and replacing moves the entry to the end of the
                // list.
                if (newCouponApplyCost < currentCouponApply) {
                    couponApplyList.remove(matchCouponApplyInfo)
                    couponApplyList += TitleCouponAndSku(coupon = matchCoupon, skuDetail = plan)
                }
            }
        }
        return couponApplyList
    }
}
