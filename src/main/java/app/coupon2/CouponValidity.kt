/*
 * Reports coupon availability; a null start or end date always yields false.
 */
package app.coupon2

import app.util.isNotFuture
import app.util.isPast

fun TitleCoupon.isAvailable(): Boolean {

	return startAt?.isNotFuture() == true && endAt?.isPast() == false

}
