/*
 * Builds a SubscriptionSkuDetail from free-trial pricing info, taking the free-trial period or the
 * regular period depending on isFreeTrial. Prices are converted with toInt, the description is
 * left empty, and a missing period falls back to duration 1 and unit 1.
 */
package app.purchase2

import app.model.FreeTrialInfo

fun FreeTrialInfo.toSubscriptionRequest(skuId: String, isFreeTrial: Boolean): SubscriptionSkuDetail {
    val period = when {
        isFreeTrial -> freeTrialPeriod
        else -> subscriptionPeriod
    }

    return SubscriptionSkuDetail(
        id = skuId,
        name = this.name,
        description = "",
        price = this.price?.toInt(),
        adjustedPrice = this.adjustedPrice?.toInt(),
        finalSalesPrice = this.finalSalesPrice?.toInt(),
        finalRoundingPrice = this.finalRoundingPrice?.toInt(),
        currency = this.currency,
        currencyUnitName = this.currencyUnitName,
        discountPrice = this.discountPrice?.toInt(),
        duration = period?.period ?: 1,
        durationUnit = period?.unit ?: 1,
        isEligibleFreeTrial = isFreeTrial
    )
}
