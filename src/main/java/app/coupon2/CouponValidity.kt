package app.coupon2

import util.isNotFuture
import util.isPast

fun TitleCoupon.isAvailable(): Boolean {

	// A null startAt or endAt makes the coupon unavailable.
	return startAt?.isNotFuture() == true && endAt?.isPast() == false

}
