package coupon.details;

/**
 * The component returned by InputCouponDialogFragmentBase.generatedComponent is cast to this type, so that component
 * must implement it.
 */
public interface InputCouponDialogFragmentInjector {
  void injectInputCouponDialogFragment(InputCouponDialogFragment inputCouponDialogFragment);
}
