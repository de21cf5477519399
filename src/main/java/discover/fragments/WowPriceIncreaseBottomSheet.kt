/*
 * Shows a bottom sheet that asks for consent to a price change, in one of two phases picked by the
 * view model's isPhase2 flag, which sets the header, disclaimer, button labels, image and logged
 * page names. onViewCreated starts collecting the view model's consent and finish flows, binds the
 * views, then logs the page view. A successful image load adds a one-shot layout listener that
 * sizes and expands the sheet, locks dragging and then shows a tooltip under the consent button. A
 * consent tap dismisses directly, while a skip tap only notifies the view model, whose consent
 * flow then either swaps in "are you sure" content or finishes. In this class, dismissal happens
 * only through finishWithConsent, which marks the view model handled first.
 */
package discover.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telvilia.mobile.play.R
import app.content3.PageName
import video.support.isTablet
import app.util.loadImageWithTag
import app.util.loadResizedImage
import app.util.startOfDaysAgo
import app.talrario.TalraRioPhase2Tooltip
import app.talrario.TalraRioTooltip
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentWowPriceIncreaseBottomSheetBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import ui.clicks.ViewClickObservable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skydoves.balloon.Balloon
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import com.skydoves.balloon.balloon
import app.util.getDimenPixelSize
import viewbinding.ViewBindingUtils

class WowPriceIncreaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated by the delegate and returned as the root in onCreateView; every bind method reads
     * its views from here.
     */
    private val binding: FragmentWowPriceIncreaseBottomSheetBinding by viewBinding(
        FragmentWowPriceIncreaseBottomSheetBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )
    /**
     * The activity-scoped view models are shared with the hosting activity, so flags read here,
     * such as isPhase2 and promptEnabled, come from that shared instance, and isHandled set here
     * is visible to the activity.
     */
    private val abTestViewModel: ABTestViewModel by activityViewModels()
    private val wowPriceViewModel: WowPriceIncreaseViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Both tooltips are created lazily by the balloon delegate; showTooltip picks only one of
     * them, according to the phase.
     */
    private val talraRioTooltip: Balloon by balloon<TalraRioTooltip>()
    private val talraRioPhase2Tooltip: Balloon by balloon<TalraRioPhase2Tooltip>()

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Only tablets get an on-show listener that narrows and centres the sheet; on every device,
     * height and expansion come later from addLayoutListener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // A missing context counts as not a tablet, because null == true is false.
        val isTablet = context?.isTablet() == true

        if (isTablet) {
            dialog.setOnShowListener { di ->
                setupBottomSheet(di)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupViews()
        // This logs the entry page of the first content; showAreYouSureContent logs its own page
        // when the content is swapped.
        logPageEntry((if(wowPriceViewModel.isPhase2) PageName.WOW_PRICE_CHANGE2 else PageName.WOW_PRICE_CHANGE).pageName)
    }

    /**
     * Measures the content at its current width with unbounded height and compares it with the
     * screen height minus spacing_5md. If it is too tall, the top scroll view gets a fixed height.
     * The content is then measured again, so the bottom scroll view is capped only if it still
     * overflows. Returns 0 when there is no view. Example: screen 2000 px and spacing 100 px give
     * maxHeight 1900; content of 2100 caps the top scroll view and returns 1900, and content of
     * 1500 leaves both scroll views wrapping and returns 1500.
     */
    private fun fitContentHeight(): Int {
        val contentView = view ?: return 0
        // Measure the view to get desired size
        val widthSpec = View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the content report its full natural height rather than one clipped to
        // the parent.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthSpec, heightSpec)

        val contentHeight = contentView.measuredHeight
        val screenHeight = screenHeight()
        val maxHeight = screenHeight - contentView.getDimenPixelSize(R.dimen.spacing_5md)

        with(binding.scrollView.getLayoutParams() as ConstraintLayout.LayoutParams) {
            height = if (contentHeight > maxHeight) {
                contentView.getDimenPixelSize(R.dimen.wow_price_top_scroll_max_height) // Set a fixed height when scrolling is needed
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT // Expand to fit content when no scrolling is needed
            }
            Logger.debug("contentHeight: $contentHeight, screenHeight: $screenHeight, maxHeight: $maxHeight, scrollViewHeight: $height")
            binding.scrollView.setLayoutParams(this)
        }
        // force to re-measure
        contentView.measure(widthSpec, heightSpec)
        val updatedContentHeight = contentView.measuredHeight
        with(binding.scrollViewBottom.getLayoutParams() as ConstraintLayout.LayoutParams) {
            height = if (updatedContentHeight > maxHeight) {
                contentView.getDimenPixelSize(R.dimen.wow_price_bottom_scroll_max_height) // Set a fixed height when scrolling is needed
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT // Expand to fit content when no scrolling is needed
            }
            Logger.debug("updatedContentHeight: $updatedContentHeight, screenHeight: $screenHeight, maxHeight: $maxHeight, scrollViewHeight: $height")
            binding.scrollViewBottom.setLayoutParams(this)
        }
        // The result uses the first measurement, taken before any capping, and is at most
        // maxHeight; addLayoutListener uses it as the peek height.
        return if (contentHeight > maxHeight) {
            maxHeight // Set maxHeight to enable scrolling
        } else {
            contentHeight // Use content height if it fits within the screen
        }
    }

    private fun screenHeight(): Int {
        // Use DisplayMetrics to get the screen height
        return resources.displayMetrics.heightPixels
    }

    /**
     * Runs when the dialog is shown on tablets. It sets the sheet container's parent to
     * max_wow_dialog_width, or to full width if the fragment view does not exist yet, and centres
     * it horizontally. The parent's layout params must be FrameLayout.LayoutParams, or the cast
     * throws.
     */
    private fun setupBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val parent = bottomSheet.parent as View
            val params = parent.layoutParams as FrameLayout.LayoutParams
            params.width = view?.let { it.getDimenPixelSize(R.dimen.max_wow_dialog_width) } ?: ViewGroup.LayoutParams.MATCH_PARENT
            parent.layoutParams = params
            params.gravity = Gravity.CENTER_HORIZONTAL
            // Expanding here avoids the default collapsed peek on open; addLayoutListener sets the
            // state again after sizing.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun observeViewModel() {
        // Both collectors run in the fragment's lifecycleScope, so they stay active until the
        // fragment is destroyed, not just its view.
        lifecycleScope.launch {
            // The pair is (confirmed, button). Only (false, true) shows the "are you sure"
            // content; (true, true), (true, false) and (false, false) all dismiss the sheet.
            wowPriceViewModel.consent.collectLatest { (confirmed, button) ->
                if(!confirmed && button) showAreYouSureContent()
                else finishWithConsent()
            }
        }

        lifecycleScope.launch {
            // Any emission on finish dismisses the sheet; the emitted value is ignored.
            wowPriceViewModel.finish.collectLatest {
                finishWithConsent()
            }
        }
    }

    /**
     * isHandled is set before dismissing, so the shared view model already records the outcome
     * when the sheet goes. dismissAllowingStateLoss lets a flow emission close the sheet even
     * after the fragment's state has been saved.
     */
    private fun finishWithConsent() {
        wowPriceViewModel.isHandled = true
        dismissAllowingStateLoss()
    }

    /**
     * The image load is asynchronous; its success callback later sizes the sheet and shows the
     * tooltip, after the other views are already bound.
     */
    private fun setupViews() {
        bindHeaderText()

        loadBenefitImage()

        bindSkipButton()

        bindConsentButton()

        bindDisclaimer()
    }

    /**
     * The page name depends on two flags, giving four cases: promptEnabled with phase 2 gives
     * WOW_PRICE_CHANGE2, promptEnabled alone gives WOW_PRICE_CHANGE, and without promptEnabled the
     * AGAIN2 or AGAIN variants are used.
     */
    private fun logButtonClick(label: String) {
        val pageName = if(wowPriceViewModel.promptEnabled) {
            if(wowPriceViewModel.isPhase2) PageName.WOW_PRICE_CHANGE2 else PageName.WOW_PRICE_CHANGE
        } else {
            if (wowPriceViewModel.isPhase2) PageName.WOW_PRICE_CHANGE_AGAIN2 else PageName.WOW_PRICE_CHANGE_AGAIN
        }

        trackViewModel.logScreenButtonClick(
            pageName,
            label
        )
    }
    /**
     * Page views are always sent with domain "discover" and action "entry"; only the page name
     * varies.
     */
    private fun logPageEntry(pageName: String) {
        trackViewModel.logPageView(
            pageName = pageName,
            domain = "discover",
            pvAction = "entry"
        )
    }

    /**
     * Formats the agreement's effective date as month and day; with no agreement, null is passed
     * on to the formatter.
     */
    private fun formatStartDate(): String? {
        val agreement  = wowPriceViewModel.agreement
        val effectiveDate = agreement?.effectiveDate
        return DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD, effectiveDate)
    }

    /**
     * Derives a second date from the effective date through startOfDaysAgo(1) and formats it the
     * same way as formatStartDate; both dates fill the disclaimer.
     */
    private fun formatNextDate(): String? {
        val agreement  = wowPriceViewModel.agreement
        val effectiveDate = agreement?.effectiveDate
        val nextDate = effectiveDate?.startOfDaysAgo(1)
        return DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD, nextDate)
    }

    /**
     * Only the start date appears in the subtitle; the phase picks both the header and the
     * subtitle resource.
     */
    private fun bindHeaderText() = binding.run {
        if (wowPriceViewModel.isPhase2) {
            title.text = resources.getString(R.string.talrario_2024_top_header_phase2)
            subTitle.text = resources.getString(
                R.string.talrario_2024_subtext_phase_2,
                formatStartDate()
            )
        } else {
            title.text = resources.getString(R.string.talrario_2024_top_header)
            subTitle.text = resources.getString(
                R.string.talrario_2024_subtext_phase_1,
                formatStartDate()
            )
        }
    }

    private fun bindDisclaimer() {
        if (wowPriceViewModel.isPhase2) {
            bindPhase2Disclaimer()
        } else {
            bindPhase1Disclaimer()
        }
    }

    /**
     * The formatted disclaimer must contain at least two "\n\n" separators, or parts[2] throws;
     * any parts after the third are dropped. Example: "A\n\nB\n\nsee tnc" puts A and B in the
     * first two views as plain text and "see tnc" in the third, with tnc as a link.
     */
    private fun bindPhase1Disclaimer() = binding.run {
        val tnc = resources.getString(R.string.talrario_2024_disclaimer_tnc)

        val disclaimer = resources.getString(
            R.string.talrario_2024_disclaimer,
            formatStartDate(),
            formatNextDate(),
            tnc)

            // Split into three parts by the "\n\n"
            val parts = disclaimer.split("\n\n")
            val text1 = parts[0]
            val text2 = parts[1]
            val text3 = parts[2]

            // Apply text1 and text2 as plain text
            wowMemberTncTextView1.text = text1
            wowMemberTncTextView2.text = text2

            // Prepare the third text with hyperlink
            val spannableString = SpannableString(text3)
            // The span covers the first occurrence of the tnc text inside the third part, so that
            // text must appear there for the range to be valid.
            val start = text3.indexOf(tnc)
            val end = start + tnc.length

            spannableString.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The underline and colour are also reapplied in updateDrawState, because
            // ClickableSpan's default styling would otherwise use the link colour. A tap opens the
            // agreement page through an ACTION_VIEW intent.
            spannableString.setSpan(object: ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = resources.getColor(R.color.overlay_light_65, null) // Set the desired color
                }

                override fun onClick(widget: View) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://loyalty.shop.example/m/loyalty/sign-up/agreement/index")
                    )
                    startActivity(browserIntent)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Apply third text with ClickableSpan
            wowMemberTncTextView3.text = spannableString
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, and
            // the link does nothing.
            wowMemberTncTextView3.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Same splitting and linking as bindPhase1Disclaimer, with the same three-part and tnc rules,
     * but from the phase 2 string resource.
     */
    private fun bindPhase2Disclaimer() = binding.run {
        val tnc = resources.getString(R.string.talrario_2024_disclaimer_tnc)
        val startDate = formatStartDate()
        val nextDate = formatNextDate()

        // phase2 disclaimer 문구, 3개의 파라미터 전달 필요, startDate, nextDate, tnc
        val disclaimer = resources.getString(
            R.string.talrario_2024_disclaimer_phase2,
            startDate,
            nextDate,
            tnc
        )

        val parts = disclaimer.split("\n\n")
        val text1 = parts[0]
        val text2 = parts[1]
        val text3 = parts[2]

        wowMemberTncTextView1.text = text1
        wowMemberTncTextView2.text = text2

        // Prepare the third text with hyperlink
        val spannableString = SpannableString(text3)
        val start = text3.indexOf(tnc)
        val end = start + tnc.length

        spannableString.setSpan(
            UnderlineSpan(),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(object: ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = resources.getColor(R.color.overlay_light_65, null) // Set the desired color
            }

            override fun onClick(widget: View) {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://loyalty.shop.example/m/loyalty/sign-up/agreement/index")
                )
                startActivity(browserIntent)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply third text with ClickableSpan
        wowMemberTncTextView3.text = spannableString
        wowMemberTncTextView3.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Phase 1 keeps the layout's default label. Each accepted tap logs a label that depends on the
     * phase, tells the view model, then dismisses directly, without waiting for the consent flow.
     */
    private fun bindConsentButton() = binding.run {
        if (wowPriceViewModel.isPhase2) {
            consentButton.text = resources.getString(R.string.talrario_2024_button_agree_phase2)
        }

        // throttleFirst drops taps within 500 ms of the first one, so updateConsentCtaClicked() is not sent twice on
        // a double tap.
        ViewClickObservable.clicks(consentButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                logButtonClick(
                    if (wowPriceViewModel.isPhase2) "consent" else "agree_to_continue"
                )

                wowPriceViewModel.updateConsentCtaClicked()
                finishWithConsent()
            }
    }

    /**
     * Phase 2 replaces the label, and phase 1 keeps the layout's text.
     */
    private fun bindSkipButton() = binding.run {
        if (wowPriceViewModel.isPhase2) {
            // Phase 2: skip button shows the disagree label
            skipButton.text = resources.getString(R.string.talrario_2024_button_diagree)
            // Phase 2 and phase 1 differ only in the label and the logged click name. Both call
            // updateDecideLaterOrGiveUpBenefitsCtaClicked().
            ViewClickObservable.clicks(skipButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    logButtonClick("give_up_benefit_cancel")
                    // The decline does not dismiss here. The outcome arrives through consent,
                    // which either shows the "are you sure" content or finishes.
                    wowPriceViewModel.updateDecideLaterOrGiveUpBenefitsCtaClicked()
                }
        } else {
            // Phase 1: skip button keeps its default text
            ViewClickObservable.clicks(skipButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Phase 1 also leaves the sheet open here; the consent flow decides what
                    // happens next.
                    logButtonClick("decide_later")
                    wowPriceViewModel.updateDecideLaterOrGiveUpBenefitsCtaClicked()
                }
        }
    }

    /**
     * The sizing and tooltip in addLayoutListener are triggered only by a successful load; if the
     * load fails, the sheet keeps its default height and no tooltip appears.
     */
    private fun loadBenefitImage() {
        if(wowPriceViewModel.isPhase2){
            loadPhase2Image()
        } else {
            loadPhase1Image()
        }
    }

    /**
     * Waits for the first layout pass in which the view has a nonzero size, then removes itself.
     * The posted block sets the sheet to wrap its content, uses fitContentHeight as the peek
     * height, expands and locks the sheet, and schedules the tooltip. Each successful image load,
     * including the "are you sure" image, adds a new listener and runs this again.
     */
    private fun addLayoutListener() {
        view?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                        // Remove the listener to avoid repeated calls
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The cast holds because onCreateDialog always returns a
                        // BottomSheetDialog.
                        val d = dialog as BottomSheetDialog
                        val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                        bottomSheet?.let {
                            // View is measured and ready
                            view?.post {
                                val behavior = BottomSheetBehavior.from(it)
                                val params = it.layoutParams
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.layoutParams = params
                                behavior.peekHeight = fitContentHeight()
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                // With dragging off and isCancelable false, the user cannot swipe
                                // the sheet away; only the buttons or the view model's flows close
                                // it.
                                behavior.isDraggable = false

                                showTooltipDelayed()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The default locale's language picks the Korean or English image; the size comes from
     * dimension resources.
     */
    private fun loadPhase1Image() {
        // 1차
        val imageUrl = if (Locale.getDefault().language == Locale.KOREAN.language) {
            "https://img.streaming.example/clients/wow_price_change_2024/phase1_wow_benefit_ko.png"
        } else {
            "https://img.streaming.example/clients/wow_price_change_2024/phase1_wow_benefit_en.png"
        }

        binding.run {
            // The load is skipped when the fragment has no context.
            context?.let {
                val imageWidth = resources.getDimension(R.dimen.wow_price_screen_image_width).toInt()
                val imageHeight = resources.getDimension(R.dimen.wow_price_screen_image_height).toInt()
                imageView.loadResizedImage(requireContext(),
                    imageUrl,
                    imageWidth,
                    imageHeight,
                    onSuccess = { addLayoutListener() })
            }
        }
    }

    /**
     * The A/B test flag picks the group b image or the group a image, so there are four possible
     * URLs across the two languages.
     */
    private fun loadPhase2Image() {
        // 2차
        val isGroupB = abTestViewModel.isWowPricePhase2BannerEnabled()

        val imageUrl: String = if (Locale.getDefault().language == Locale.KOREAN.language) {
            "https://img.streaming.example/clients/wow_price_change_2024/phase2_wow_benefit_group_${if(isGroupB) "b" else "a"}_ko.png"
        } else {
            "https://img.streaming.example/clients/wow_price_change_2024/phase2_wow_benefit_group_${if(isGroupB) "b" else "a"}_en.png"
        }

        binding.run {
            context?.let {
                val imageWidth = resources.getDimension(R.dimen.wow_price_screen_image_width).toInt()
                val imageHeight = resources.getDimension(R.dimen.wow_price_screen_image_height).toInt()
                imageView.loadResizedImage(requireContext(),
                    imageUrl,
                    imageWidth,
                    imageHeight,
                    onSuccess = { addLayoutListener() })
            }
        }
    }

    /**
     * This runs 500 ms after being posted, so it checks isAdded and !isDetached first; the
     * fragment may already be dismissed. The vertical offset is the tooltip arrow size, or 0
     * without a view.
     */
    private fun showTooltip() {
        if(isAdded && !isDetached) {
            if (wowPriceViewModel.isPhase2) {
                talraRioPhase2Tooltip.showAlignBottom(binding.consentButton, 0, view?.let { it.getDimenPixelSize(R.dimen.tooltip_arrow_size)} ?: 0)
            } else {
                talraRioTooltip.showAlignBottom(binding.consentButton, 0, view?.let { it.getDimenPixelSize(R.dimen.tooltip_arrow_size)} ?: 0)
            }
        }
    }

    /**
     * Replaces only the header, subtitle and image; the disclaimer and buttons stay as they were.
     * Both phases use the same image, which is loaded by width only. A successful load sizes the
     * sheet again and shows the tooltip again through addLayoutListener.
     */
    private fun showAreYouSureContent() {
        binding.run {
            if (wowPriceViewModel.isPhase2) {
                title.text = resources.getString(R.string.talrario_2024_are_u_sure_header_phase2)
                subTitle.text = resources.getString(R.string.talrario_2024_are_u_sure_body_phase2)
            } else {
                title.text = resources.getString(R.string.talrario_2024_are_u_sure_header_phase1)
                subTitle.text = resources.getString(R.string.talrario_2024_are_u_sure_body_phase1)
            }
            val imageUrl =
                if (Locale.getDefault().language == Locale.KOREAN.language) {
                    "https://img.streaming.example/clients/wow_price_change_2024/phase_1_are_you_sure_ko.png"
                } else {
                    "https://img.streaming.example/clients/wow_price_change_2024/phase_1_are_you_sure_en.png"
                }

            val imageWidth = resources.getDimension(R.dimen.wow_price_screen_image_width).toInt()
            imageView.loadImageWithTag(
                context = requireContext(),
                imageUrl = imageUrl,
                width = imageWidth,
                onSuccess = { addLayoutListener() }
            )

            // This page view goes to the AGAIN page for the current phase, separate from the entry
            // log in onViewCreated.
            logPageEntry((if(wowPriceViewModel.isPhase2) PageName.WOW_PRICE_CHANGE_AGAIN2 else PageName.WOW_PRICE_CHANGE_AGAIN).pageName)
        }
    }

    /**
     * The delay gives the sheet time to finish expanding before the tooltip anchors to consentButton.
     */
    private fun showTooltipDelayed() {
        view?.postDelayed({ showTooltip() }, 500) // Delay before showing the tooltip
    }

    companion object {
        /**
         * Use this factory instead of the constructor, so the sheet is created non-cancelable.
         */
        fun newInstance(): WowPriceIncreaseBottomSheet {
            return WowPriceIncreaseBottomSheet().apply {
                // Back press and outside taps do not dismiss the sheet. It closes only through
                // finishWithConsent, driven by the consent button, consent or finish.
                isCancelable = false
            }
        }
    }
}
