/*
 * Plan kinds whose value strings TitleCoupon matches against appliedPricePlanType.
 */
package app.coupon2

enum class PricePlanType(val value: String) {
	ALL("ALL"),
	BUY("BUY"),
	RENT("RENT");

	companion object
}
