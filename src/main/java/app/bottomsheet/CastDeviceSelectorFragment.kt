/*
 * Shows a bottom sheet that lists cast devices found by a scan and connects to the one the user
 * picks. The view model's state LiveData drives renderState, which switches the loading, empty and
 * list views. It then recomputes the sheet's peek height from sizes measured once in
 * configureBottomSheet, which runs when the dialog is shown. Those sizes and bottomSheetLayout are
 * shared fields. Until the show listener has run, updatePeekHeight does nothing and the heights
 * stay zero. Picking a device connects and dismisses; the guide link opens a web page, records a
 * tracking event and dismisses.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.AbstractCastDevice
import app.cast.devices.DeviceListAdapter
import app.cast.viewmodel.DeviceScanState
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutBottomSheetCastDeviceSelectorBinding
import com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.telvilia.mobile.video.features.web.views.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import video.support.getDisplayHeightPixels
import video.support.getDisplayWidthPixels
import video.support.isTablet

class CastDeviceSelectorFragment : HiltBottomSheetFragment() {
    private val castViewModel: CastDeviceSelectorViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()

    /**
     * Because this property is private, Kotlin keeps the anonymous object's own type. That lets
     * onRetryClick call the extra onRetry member, which is not part of CastDeviceListener.
     */
    private val deviceListener = object : CastDeviceListener {
        override fun onDeviceSelected(device: AbstractCastDevice) {
            selectDevice(device)
        }

        fun onRetry() {
            this@CastDeviceSelectorFragment.onRetry()
        }
    }

    /**
     * Created once with the fragment, so the same adapter is reused if the view is recreated. It
     * is handed deviceListener, whose onDeviceSelected forwards to selectDevice.
     */
    private val devicesAdapter = DeviceListAdapter(deviceListener)

    /**
     *
     * 기기 관련 리스너 인터페이스 <br/>
     */
    interface CastDeviceListener {
        fun onDeviceSelected(device: AbstractCastDevice)
    }
    /**
     * Assigned in onCreateView; renderState and submitDevices touch it, so no state may be
     * rendered before the view exists.
     */
    private lateinit var binding: LayoutBottomSheetCastDeviceSelectorBinding

    /**
     * Header, footer and spacing sizes summed in configureBottomSheet; zero until the sheet has
     * been shown.
     */
    private var headerHeight: Int = 0
    private var emptyStateHeight: Int = 0
    /**
     * Natural height of one device row, measured from a throwaway inflated row.
     */
    private var deviceItemHeight: Int = 0
    /**
     * Set from the show listener; while null, the layout listener and updatePeekHeight skip their
     * work.
     */
    private var bottomSheetLayout: FrameLayout? = null

    /**
     * Needs API 24 or newer and the picture-in-picture system feature; every other case reports
     * false.
     */
    private fun isInPipMode(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true &&
                    activity?.isInPictureInPictureMode == true
        } else {
            false
        }
    }

    /**
     * Dismisses the sheet when the pause comes from the activity entering picture-in-picture.
     */
    override fun onPause() {
        super.onPause()
        if (isInPipMode()) {
            this.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container can only be looked up once the dialog is shown.
        dialog.setOnShowListener ( ::onBottomSheetShow )
        return dialog
    }

    private fun onBottomSheetShow(di: DialogInterface) {
        // If the container is missing, it returns before assigning, so bottomSheetLayout keeps its
        // previous value and nothing is configured.
        bottomSheetLayout = (di as BottomSheetDialog).findViewById(R.id.design_bottom_sheet) ?: return
        configureBottomSheet(bottomSheetLayout!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(castViewModel.getLifecycleObserver())
        binding = LayoutBottomSheetCastDeviceSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }

        // Every state emission re-renders the views and resizes the sheet.
        castViewModel.state.observe(this@CastDeviceSelectorFragment) { state ->
            renderState(state)
        }

        binding.devicesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.devicesRecyclerView.adapter = devicesAdapter

        // Until the first state arrives, the loading area is shown and the list is hidden.
        binding.loadingGroup.visibility = View.VISIBLE
        binding.devicesRecyclerView.visibility = View.GONE

        binding.closeBtn.setOnClickListener(::onCloseClick)
        binding.guideLinkText.setOnClickListener(::onRetryClick)

        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the expansion runs only on the first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bottomSheetLayout?.let {
                    val bs = BottomSheetBehavior.from(it)
                    bs.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    /**
     * Scanning shows the loading group with its progress indicator and the searching title. Idle
     * keeps the loading group but hides the progress and shows the not-found title. DeviceFound
     * shows the list and hides the footer divider. Devices are submitted before updatePeekHeight
     * because that method reads the adapter's item count.
     */
    private fun renderState(state: DeviceScanState) {
        val isLoading = state is DeviceScanState.Scanning
        val hasDevices = state is DeviceScanState.DeviceFound

        binding.loadingGroup.visibility = if (isLoading || state is DeviceScanState.Idle) View.VISIBLE else View.GONE
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.devicesRecyclerView.visibility = if (hasDevices) View.VISIBLE else View.GONE
        binding.footerDivider.visibility = if (hasDevices) View.GONE else View.VISIBLE

        when (state) {
            is DeviceScanState.Scanning -> {
                binding.bodyTitleText.text = getString(R.string.cast_page_device_searching)
                updatePeekHeight(0)
            }
            is DeviceScanState.DeviceFound -> {
                submitDevices(state.devices)
                updatePeekHeight(state.devices.size)
            }
            is DeviceScanState.Idle -> {
                binding.bodyTitleText.text = getString(R.string.cast_page_device_not_found)
                updatePeekHeight(0)
            }
        }
    }

    /**
     * Opens the guide before dismissing, since openTvGuide needs the fragment's context.
     */
    private fun onRetry() {
        openTvGuide()
        trackViewModel.trackTvAppGuideClick()
        this@CastDeviceSelectorFragment.dismiss()
    }

    private fun openTvGuide() {
        // Returns silently when the fragment is detached or no guide URL is available.
        val ctx = context ?: return
        val url = castViewModel.getDeviceSelectorUrl() ?: return

        startActivity(
            WebViewActivity.builder()
                .setDisplayTitle(getString(R.string.tv_app_guide_webview_header))
                .setEncodeUrl(url)
                .setShowBackButton(true)
                .setActionbarBackgroundColor(ContextCompat.getColor(ctx, R.color.black))
                .setTitleColor(ContextCompat.getColor(ctx, R.color.white))
                .setTitleGravity(Gravity.START)
                .createIntent(ctx)
        )
    }

    /**
     * Makes the sheet as tall as the display and starts it collapsed. On a tablet the width is 40%
     * of the display width. On a phone in landscape the width is set to the display height. In
     * portrait on a phone the width is left as is.
     */
    private fun configureBottomSheet(bottomSheet: FrameLayout) {
        val bs = BottomSheetBehavior.from(bottomSheet)
        bs.state = BottomSheetBehavior.STATE_COLLAPSED

        bottomSheet.layoutParams.apply {
            context?.let { ctx ->
                height = ctx.getDisplayHeightPixels()
            }

            context?.let { ctx ->
                if (ctx.isTablet()) {
                    width = computeDialogWidth()
                } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = context?.getDisplayHeightPixels() ?: 0
                }
            }

            headerHeight = resources.getDimensionPixelSize(R.dimen.cast_selector_header_height) +
                    resources.getDimensionPixelSize(R.dimen.cast_selector_footer_height) +
                    resources.getDimensionPixelSize(R.dimen.spacing_modest)

            emptyStateHeight = resources.getDimensionPixelSize(R.dimen.cast_selector_empty_state_height)

            // Inflated with no parent and never attached; it exists only to be measured at the
            // sheet's exact width with unbounded height.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_cast_device_item, null)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(bottomSheet.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            deviceItemHeight = view.measuredHeight
            val peekHeight = headerHeight + emptyStateHeight
            // Reassigning the same params object applies the changed width and height.
            bottomSheet.layoutParams = bottomSheet.layoutParams

            val sheet = BottomSheetBehavior.from(bottomSheet)
            sheet.skipCollapsed = false
            sheet.peekHeight = peekHeight
            sheet.isHideable = true
        }
    }

    private fun selectDevice(device: AbstractCastDevice) {
        device.castService.connect()
        dismiss()
    }

    private fun submitDevices(newDevices: List<AbstractCastDevice>) {
        val adapter = binding.devicesRecyclerView.adapter as DeviceListAdapter
        adapter.updateDevices(newDevices)
    }

    /**
     * Peek height is header plus content. With zero devices the content is the empty-state height.
     * Otherwise it is the row height times the adapter's item count, not numberOfDevices. For
     * example, a 120 px header and three 56 px rows give 120 + 168 = 288 px. A DeviceFound state
     * with an empty list falls into the empty-state branch.
     */
    private fun updatePeekHeight(numberOfDevices: Int) {
        bottomSheetLayout?.let { bs ->
            val contentHeight = if (numberOfDevices == 0) {
                // empty state container
                emptyStateHeight
            } else {
                // recyclerView
                deviceItemHeight * devicesAdapter.itemCount
            }
            val peekHeight = headerHeight + contentHeight

            val sheet = BottomSheetBehavior.from(bs)
            sheet.skipCollapsed = false
            sheet.peekHeight = peekHeight
            sheet.isHideable = true
        }
    }

    /**
     * Integer math, so 2560 px gives 1024 px; a detached fragment yields 0.
     */
    private fun computeDialogWidth(): Int {
        val width = context?.getDisplayWidthPixels() ?: 0
        return width * 40 / 100 // 40%
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Routed through deviceListener so this click and its onRetry share one path.
     */
    private fun onRetryClick(view: View) {
        deviceListener.onRetry()
    }
}
