/*
 * Shows one coupon's details in a bottom sheet dialog, built from a TitleCoupon passed in the
 * fragment arguments. The coupon's own fields are bound as soon as the view is created. A detail
 * request to CouponDetailViewModel later delivers a DetailLoaded state, which loads the poster,
 * sets the title, and stores the values the CTA button hands to the CouponDialogListener. The page
 * name chosen at load time and the load timestamp are kept so that onDetach can log an exit page
 * view with the time spent on the dialog.
 */
package coupon.details

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.content3.PageName
import app.coupon2.TitleCoupon
import app.model.isTvShowOrLive
import app.model.isTvod
import app.util.formatInt
import app.util.hide
import app.util.isPast
import app.util.isToday
import app.util.isWithinDay
import app.util.loadImageWithPlaceholder
import app.util.runIfAttached
import app.util.show
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toTimeOfDay
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentCouponDetailsBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.tvod.CouponDetailViewModel
import com.telvilia.mobile.video.features.tvod.DetailState
import com.telvilia.mobile.video.features.tvod.view.CouponStatusView.CouponStatus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

class CouponDetailFragment : CouponDetailFragmentBase() {

    private val bindingDelegate = ViewBindingDelegates2.viewBinding(this, FragmentCouponDetailsBinding::class.java,
            ViewBindingMode.INFLATE, ViewBindingUtils.getNoOpCallback())
    private val binding by bindingDelegate

    private val couponViewModel: CouponDetailViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Read once from the key written by create. It is null if the arguments are missing or hold
     * another type; callers then fall back to an empty id and skip renderCoupon.
     */
    private val coupon by lazy { arguments?.getParcelable<Parcelable>("X_COUPON") as? TitleCoupon }

    /**
     * Set true after the listener's onAttached runs and false after its onDismiss runs, so outside
     * code can tell whether the dialog is currently attached.
     */
    var isAttached = false
        private set

    private var rootView: View? = null
    /**
     * Kept so onDestroyView can remove the one-shot layout listener if the view is destroyed
     * before its first layout pass.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var dialogListener: CouponDialogListener? = null
    private var viewStartTime = 0L
    /**
     * Stays empty until a DetailLoaded state is rendered. onDetach uses the empty value to skip
     * the exit log when no entry log was sent.
     */
    private var trackTitle = ""

    companion object {
        /**
         * Stores the coupon under the same key the lazy coupon property reads.
         */
        fun create(coupon: TitleCoupon) : CouponDetailFragment {
            val fragment = CouponDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("X_COUPON", coupon)
            fragment.arguments = bundle
            return fragment
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment itself is the lifecycle owner here. Only non-null states reach renderState.
        couponViewModel.state.observe(this, Observer { it?.run { renderState(it) } })
        return binding.root
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogListener?.run { onAttached() }
        isAttached = true
    }

    override fun onDestroyView() {
        rootView?.run { viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
        super.onDestroyView()
    }

    override fun onDetach() {

        // The dwell time is the span since renderState stamped viewStartTime. For example, a load
        // at 10,000 ms and a detach at 13,500 ms logs 3,500.
        if (trackTitle.isNotEmpty()) {
            val dwellTime = System.currentTimeMillis() - viewStartTime
            trackViewModel.logPageView(trackTitle, domain = "user", position = dwellTime, pvAction = "exit", eventName = "coupon_click")
        }
        super.onDetach()
        dialogListener?.run { onDismiss() }
        isAttached = false;
     }

    /**
     * 가로 모드일 때 다이얼로그 너비를 화면 너비의 1/3로
     */
    override fun onResume() {
        super.onResume()
        // For example, on a 2400 px wide landscape screen the dialog is set to 800 px wide, with
        // height following its content. Portrait keeps the theme's layout.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val dialogWidth = (resources.displayMetrics.widthPixels / 3)
            dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClicks()
        // Runs on the first layout pass only, since it removes itself at once. It then forces the
        // bottom sheet fully open instead of its peek height.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)?.run {
                    val behavior = BottomSheetBehavior.from(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }.also { layoutListener = it });
        rootView = view
        // The details request is sent after the clicks and the initial coupon binding are set up.
        // An empty id is sent when no coupon was passed.
        couponViewModel.getCouponDetails(coupon?.id ?: "")
    }

    private fun setUpClicks() {

        // throttleFirst lets the first tap through and drops further taps for the next 500 ms, so
        // a double tap cannot dismiss twice.
        ViewClickObservable.clicks(binding.closeButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            dismissAllowingStateLoss()
        }

        // The dialog is dismissed before the listener is called. The listener receives the values
        // renderState wrote to the view model; before any DetailLoaded arrives, it gets whatever
        // the view model held.
        ViewClickObservable.clicks(binding.ctaButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            dismissAllowingStateLoss()
            dialogListener?.also {
                it.onCouponAction(couponViewModel.contentId, couponViewModel.isLoaded, couponViewModel.isRefreshing)
            }
        }

        // Binds the coupon from the arguments right away, before the detail response arrives.
        coupon?.run {
            renderCoupon(this)
        }
    }

    private fun renderState(detailState: DetailState) {

        // Only DetailLoaded is handled; every other state leaves the screen as it is.
        when (detailState) {

            is DetailState.DetailLoaded -> {
                // Only the first title of the loaded coupon is used. Nothing happens if the titles
                // are null or empty.
                detailState.coupon.titles?.firstOrNull()?.run {

                    try {
                        // The image callbacks can fire after detach, so each one checks attachment
                        // again before touching the binding. An empty URL is passed when there is
                        // no hero image.
                        runIfAttached {
                            val width = resources.getDimensionPixelSize(R.dimen.tvod_coupon_details_image_poster_width)
                            binding.lastPosterImage.loadImageWithPlaceholder(requireContext(),
                                player?.hero?.url ?: "", width,
                                onSuccess = {
                                    runIfAttached {
                                        // The overlay over the poster is shown when the loaded
                                        // coupon's end time has passed or it is redeemed.
                                        // Otherwise the overlay keeps its space but is not drawn.
                                        if (detailState.coupon.endAt?.isPast() == true || detailState.coupon.isRedeemed == true) {
                                            binding.lastPosterOverlay.show()
                                        } else {
                                            binding.lastPosterOverlay.visibility = View.INVISIBLE
                                        }
                                    }
                                },
                                onFailure = {
                                    binding.lastPosterOverlay.visibility = View.INVISIBLE
                                })
                        }
                    }catch(e:Exception) {
                        Logger.d(e)
                    }
                    binding.contentTitleText.text = slug ?: backgroundIdValue

                    // The page name comes from the argument coupon, not the loaded one. Expired
                    // requires isRedeemed to be explicitly false, so a past coupon with a null
                    // isRedeemed counts as pull-up.
                    trackTitle = when {
                        coupon?.isRedeemed == true -> PageName.COUPON_TITLE_REDEEMED.pageName
                        coupon?.endAt?.isPast() == true && coupon?.isRedeemed == false -> PageName.COUPON_TITLE_EXPIRY.pageName
                        else -> PageName.COUPON_TITLE_PULL_UP.pageName
                    }
                    trackViewModel.logPageView(trackTitle, domain = "user", pvAction = "entry", eventName = "coupon_click")
                    // Stamped after the entry log and read by onDetach to compute the dwell time.
                    viewStartTime = System.currentTimeMillis()
                    couponViewModel.contentId = backgroundId
                    couponViewModel.isLoaded = isTvShowOrLive
                    couponViewModel.isRefreshing = isTvod

                }
            }
            else -> {}
        }
    }

    private fun renderCoupon(coupon: TitleCoupon) {

        // 쿠폰 정보 바인딩
        binding.couponStatusView.run {

            // The status view is hidden only when isRedeemed is explicitly false and endAt exists
            // and is not past. A null in either field makes it visible.
            visibility = if (coupon.isRedeemed == false &&
                coupon.endAt?.isPast() == false) View.INVISIBLE else View.VISIBLE

        }

        binding.couponCodeText.text = coupon.couponCode
        var formatType = DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY
        // This default expiry text is kept by the expired branch but overwritten by the other two
        // branches.
        val formattedExpireAt = DateTextFormatter.format2(context, formatType, coupon.endAt, coupon.endAt?.run { toKoreanOrEnglishDateWeekday() })
        binding.couponExpireText.text =
                String.format(getString(R.string.weekly_promotion_date_format_coupon), formattedExpireAt)
        binding.couponValueText.text = String.format(getString(R.string.weekly_promotion_coupon_value),
                coupon.promoValue?.run { formatInt() })

        var couponStatus: CouponStatus? = null
        // Three cases follow: redeemed, expired (past and explicitly not redeemed), or otherwise
        // active. The active branch also covers a null endAt and a null isRedeemed.
        if (coupon.isRedeemed == true) {
            binding.contentTitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            binding.couponValueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            binding.couponCodeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            binding.couponExpireText.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_400))
            val formattedRedeemedAt = DateTextFormatter.format2(context, formatType,
                    coupon.redeemedAt, coupon.redeemedAt?.run { toKoreanOrEnglishDateWeekday() })
            binding.couponExpireText.text =
                    String.format(getString(R.string.weekly_promotion_coupon_details_redeemed), formattedRedeemedAt)
            couponStatus = CouponStatus.REDEEMED
        } else if (coupon.endAt?.isPast() == true && coupon.isRedeemed == false) {
            binding.contentTitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            binding.couponExpireText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_80))
            binding.couponValueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            binding.couponCodeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_51))
            couponStatus = CouponStatus.EXPIRED
        } else {

            // A coupon ending today switches to the compact time format and to the string for
            // expiring today. For example, it shows a time of day rather than a dated weekday.
            if (coupon.endAt?.isToday() == true) {
                // "TODAY" 이면 "TODAY 표시+시간"
                formatType = DateFormatType2.COMPACT_TIME_HH_MM
            }
            val dateString = coupon.endAt?.run { if (isToday()) toTimeOfDay() else toKoreanOrEnglishDateWeekday() }
            val formattedExpireAt = DateTextFormatter.format2(context, formatType, coupon.endAt, dateString)
            if (coupon.endAt?.isToday() == true) {
                binding.couponExpireText.text =
                        String.format(getString(R.string.weekly_promotion_expires_today), formattedExpireAt)
            } else {
                binding.couponExpireText.text =
                        String.format(getString(R.string.weekly_promotion_date_format_coupon), formattedExpireAt)
            }
            // The expiry text turns red when isWithinDay holds for the end time, even if the date
            // is not today.
            if (coupon.endAt?.isWithinDay() == true) {
                binding.couponExpireText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_400))
            } else {
                binding.couponExpireText.setTextColor(ContextCompat.getColor(requireContext(), R.color.overlay_light_80))
            }

            binding.contentTitleText.setTextColor(ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))
            // Hides the poster overlay for active coupons. A later successful image load still
            // decides the overlay from the loaded coupon.
            binding.lastPosterOverlay.hide()
        }
        // The status view is only updated in the redeemed and expired cases. An active coupon
        // leaves it unchanged, and the visibility rule above hides it when endAt is known.
        couponStatus?.run { binding.couponStatusView.setCouponStatus(this) }

            // The CTA shows only when endAt is non-null and not past, and isRedeemed is explicitly
            // false.
            binding.ctaButton.visibility =
                    if (coupon.endAt?.isPast() == false && coupon.isRedeemed == false) View.VISIBLE else View.GONE


    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    /**
     * This must be set by the caller. Without it, attach, detach and CTA events are not reported.
     */
    fun setDialogListener(dialogListener: CouponDialogListener) {
        this.dialogListener = dialogListener
    }

    interface CouponDialogListener {
        fun onAttached()
        /**
         * Receives the view model's contentId, isLoaded and isRefreshing values, in that order.
         */
        fun onCouponAction(couponId: String, isLoaded: Boolean, isRefreshing: Boolean)
        fun onDismiss()
    }
}
