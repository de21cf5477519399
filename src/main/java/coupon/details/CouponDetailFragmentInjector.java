package coupon.details;

/**
 * The component returned by CouponDetailFragmentBase.generatedComponent is cast to this type, so that component
 * must implement it.
 */
public interface CouponDetailFragmentInjector {
  void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment);
}
