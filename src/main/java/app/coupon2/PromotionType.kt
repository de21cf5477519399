/*
 * Promotion kinds parsed from text.
 */
package app.coupon2

enum class PromotionType(val value: String) {
	CINEMA_PROMOTION("CINEMA_PROMOTION"),
	REGULAR("REGULAR");

	companion object {
		fun fromType(type: String): PromotionType {
			// Matching ignores case, and unknown text falls back to REGULAR.
			return PromotionType.values().firstOrNull { it.value.equals(type, true) } ?: REGULAR
		}
	}
}
