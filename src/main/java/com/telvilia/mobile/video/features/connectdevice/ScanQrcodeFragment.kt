/*
 * Scans a QR code with the camera and passes its text to the shared ConnectDeviceViewModel as a
 * login code, then reacts to the verification state with a loading indicator or dialogs. Camera
 * permission is checked when the view is created and on each resume; without it the fragment asks
 * the system or shows a dialog that leads to app settings. Each scan is single-shot: decodeSingle
 * delivers one result to barcodeResult. Every retry or cancel path of the dialogs calls
 * startScanning to arm the next scan. onResume and onPause start and stop the camera view and the
 * finder animation together.
 */
package com.telvilia.mobile.video.features.connectdevice

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentScanQrcodeBinding
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.Size
import kotlin.math.roundToInt
import video.support.getDisplayHeightPixels
import video.support.getDisplayWidthPixels
import video.support.isTablet
import viewbinding.ViewBindingUtils

import timber.log.Timber
class ScanQrcodeFragment : ConnectDeviceDialogFragmentBase(R.layout.fragment_scan_qrcode), BarcodeCallback {

    override val screenName = PageName.SCAN_QRCODE

    private val binding by ViewBindingDelegates2.viewBinding(this,
            FragmentScanQrcodeBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())

    private val viewModel: ConnectDeviceViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // busy comes from isTablet, or false when no context is attached; onViewCreated reads it
        // to choose the smaller finder ratio.
        viewModel.busy = context?.let { it.isTablet() } ?: false
        viewModel.state.observe(this, Observer {
            handleState(it ?: return@Observer)
        })
        // Runs after the observer is attached, so the reset state is what handleState first
        // receives from this fragment.
        viewModel.resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scanning starts here only if permission is already held; otherwise onResume starts the
        // request flow.
        if (hasCameraPermission()) {
            startScanning()
        }

        val screenWidth = context?.getDisplayWidthPixels() ?: 0
        val screenHeight = context?.getDisplayHeightPixels() ?: 0
        // Guards against division by zero when the display height could not be read.
        val viewAspectRatio = if (screenHeight > 0) screenWidth.toFloat() / screenHeight else 0f
        // Example: a 1080x1920 phone gives 0.5625, below 0.8, so the ratio is 0.8. When busy is
        // true, or on a screen whose aspect ratio is at least 0.8, the ratio is 0.3.
        val ratio = if (viewModel.busy || viewAspectRatio >= 0.8) 0.3 else 0.8
        // Uses the shorter side, so 1080x1920 with ratio 0.8 gives a square finder of 864 px.
        val finderSize = ((if (screenWidth > screenHeight) screenHeight else screenWidth) * ratio).roundToInt()
        Timber.d("viewAspectRatio = $viewAspectRatio")
        Timber.d("screenWidth = $screenWidth screenHeight = $screenHeight ratio=$ratio")
        binding.scannerFinderView.setFinderSize(finderSize, finderSize)

        // 카메라 촬영 영역 크기를 변경하는 부분
        val finderRectSize = binding.scannerFinderView.getSizeOfFinderArea()
        // The decode area is a square of the size the finder view reports after setFinderSize, so
        // the decoded region follows the drawn finder.
        binding.decoratedBarcodeView.barcodeView?.setFramingRectSize(
                Size(finderRectSize, finderRectSize))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // Any non-empty result, granted or denied, goes through startOrRequestScan. That
                // call checks the permission again and shows the settings dialog if it is still
                // missing.
                if (grantResults.isNotEmpty()) {
                    startOrRequestScan()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            binding.decoratedBarcodeView.resume()
            binding.scannerFinderView.startScanAnimation()
        } else {
            // Every resume without permission re-enters the request flow, either the system prompt
            // or the rationale dialog.
            requestCameraPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.decoratedBarcodeView.pause()
        binding.scannerFinderView.cancelAnimation()
    }

    override fun barcodeResult(result: BarcodeResult?) {
        // Null or empty text counts as no result and arms another single scan.
        val barcode = result?.text.takeUnless { it.isNullOrEmpty() }
        if (barcode != null) {
            viewModel.verifyLoginCode(barcode)
        } else {
            startScanning()
        }
    }

    private fun startOrRequestScan() {
        if (hasCameraPermission()) {
            startScanning()
        } else {
            showPermissionDialog()
        }
    }

    private fun handleState(state: ConnectDeviceState) {
        val activity = activity as? BaseActivity
        // The loading overlay is shown only while verifying; every other state hides it.
        if (state is ConnectDeviceState.Verifying) {
            activity?.showLoading(false)
        } else {
            activity?.hideLoading()
        }
        when (state) {
            is ConnectDeviceState.Verified -> {
                // The Verified state shows the not-recognised dialog, whose action and cancel both
                // restart scanning.
                showNotRecognizedDialog()
            }
            is ConnectDeviceState.Error -> {
                showErrorDialog(state.errorInfo)
            }
            else -> Unit
        }
    }

    private fun requestCameraPermission() {
        if (hasCameraPermission()) {
            startScanning()
        } else {
            // When Android says a rationale is due, the settings dialog is shown instead of
            // another system prompt.
            if (shouldShowRequestPermissionRationale(CAMERA)) {
                showPermissionDialog()
            } else {
                requestPermissions(arrayOf(CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
    }

    private fun hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(
            requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun startScanning() {
        // Returns early when the fragment is not attached, because a dialog callback or permission
        // result can arrive after the fragment has been removed.
        if (!isAdded || isDetached) {
            return
        }
        binding.scannerFinderView.startScanAnimation()
        binding.decoratedBarcodeView.decodeSingle(this)
    }

    private fun showNotRecognizedDialog() {
        val activity = activity ?: return
        val info = DialogHelper.DialogInfo(
                activity,
                getString(R.string.qrcode_code_not_recognized_title),
                getString(R.string.qrcode_code_not_recognized_content),
                action = getString(R.string.button_try_again),
                actionRunnable = Runnable { startScanning() },
                cancelRunnable = Runnable { startScanning() }
        )
        val dialog = DialogHelper.createInfoDialog(info)
        // Cancelling the dialog, for example with back, also restarts scanning, so the scanner
        // never stays idle after a dismissal.
        dialog?.setOnCancelListener{
            startScanning()
        }
    }

    private fun showPermissionDialog() {
        val activity = activity ?: return
        val info = DialogHelper.DialogInfo(
                activity,
                getString(R.string.qrcode_permission_dialog_title),
                getString(R.string.qrcode_permission_dialog_description),
                action = getString(R.string.label_settings),
                actionRunnable = Runnable {
                    openAppSettings()
                }
        )
        DialogHelper.createInfoDialog(info)
    }

    override fun showErrorDialog(info: ErrorInfo) {
        val activity = activity ?: return
        val dialogInfo = DialogHelper.DialogInfo(
               activity,
                getString(R.string.general_error_title),
                getString(R.string.general_error_message_v2) + " [${info.code}]",
                action = getString(R.string.button_try_again),
                actionRunnable = Runnable { startScanning() },
                cancelRunnable = Runnable { startScanning() }
        )
        val dialog = DialogHelper.createInfoDialog(dialogInfo)
        dialog?.setOnCancelListener {
            startScanning()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                requireActivity().packageName, null))
        // The new-task flag opens the settings screen as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // Leaves this screen once the settings screen has been launched.
        requireActivity().onBackPressed()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results with any other request code are ignored
         * there.
         */
        private const val REQUEST_CAMERA_PERMISSION = 10
    }
}
