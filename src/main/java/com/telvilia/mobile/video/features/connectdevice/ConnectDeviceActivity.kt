/*
 * Hosts a screen that swaps between two fragments, a QR-scan one for mode 1 and a code-input one
 * for mode 2, and reacts to the state published by ConnectDeviceViewModel. The mode lives in the
 * view model's screenMode, and changeScreen replaces the fragment, stores the mode and refreshes
 * the toggle buttons. onCreate wires the header and mode buttons, restores the stored mode, then
 * observes state: Verifying shows loading, and Connected opens a dialog whose every exit finishes
 * the activity.
 */
package com.telvilia.mobile.video.features.connectdevice

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.observe
import app.content3.PageName
import app.tooltip.HowToInputCodeTooltip
import app.tooltip.HowToScanTooltip
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityConnectDeviceBinding
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.skydoves.balloon.Balloon
import logging.Logger
import ui.clicks.clicks
import viewbinding.ViewBindingUtils
import com.skydoves.balloon.balloon
import java.util.concurrent.TimeUnit

// 기기추가 QR스캔
class ConnectDeviceActivity : ConnectDeviceActivityBase() {

    /**
     * Because screenMode lives in this view model, it survives activity re-creation and onCreate
     * restores it.
     */
    private val connectDeviceViewModel: ConnectDeviceViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    private val trackViewModel: TrackViewModel by viewModels()
    private val scanBalloon: Balloon by balloon<HowToScanTooltip>()
    private val inputCodeBalloon: Balloon by balloon<HowToInputCodeTooltip>()

    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityConnectDeviceBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName get() = PageName.NO_NAME

    /**
     * For modes 1 and 2 exactly one button is selected; any other value leaves both unselected.
     */
    private fun updateButtonSelection() {
        binding.buttonScan.isSelected = connectDeviceViewModel.screenMode == 1
        binding.buttonInputCode.isSelected = connectDeviceViewModel.screenMode == 2
    }

    private fun handleState(state: ConnectDeviceState) {
        // Every state other than Verifying, Connected included, hides the loading indicator before
        // the dialog opens.
        when (state) {
            is ConnectDeviceState.Verifying -> showLoading(false)
            else -> hideLoading()
        }

        if (state is ConnectDeviceState.Connected) {
            showConnectedDialog(state.deviceName)
        }
    }

    private fun bindModeButtons() {
        // throttleFirst passes the first click and drops further clicks for 500 ms; the mode check
        // skips replacing a fragment that is already shown.
        binding.buttonScan.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            if (connectDeviceViewModel.screenMode != 1) {
                // 스캔모드 누름
                changeScreen(1)
            }
        }
        binding.buttonInputCode.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            if (connectDeviceViewModel.screenMode != 2) {
                // 코드입력 모드 누름
                changeScreen(2)
            }
        }
    }

    private fun setupHeader() {
        binding.topActionBar.root.setBackgroundColor(Color.TRANSPARENT)

        // 백버튼
        binding.topActionBar.buttonLeft.apply {
            visibility = View.VISIBLE
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                onBackPressed()
            }
        }

        binding.topActionBar.buttonRight.apply {
            // '사용방법' 버튼
            text = getString(R.string.qrcode_how_to_use)
            visibility = View.VISIBLE
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                // The tooltip follows the current mode; any mode other than 1 or 2 shows nothing.
                when (connectDeviceViewModel.screenMode) {
                    1 -> scanBalloon.showAlignBottom(this)
                    2 -> inputCodeBalloon.showAlignBottom(this)
                }
            }
        }
    }


    private fun showConnectedDialog(deviceName: String) {
        val dialogInfo = DialogHelper.DialogInfo(
            activity = this,
            title = getString(R.string.qrcode_new_device_connected),
            content = getString(R.string.qrcode_device_added, deviceName),
            action = getString(R.string.button_done),
            actionRunnable = Runnable {
                // 확인: QR스캔 종료
                finish()
            },
            cancelRunnable = Runnable {
                // 이 화면을 종료하기
                finish()
            }
        )
        // A button press and a cancel both finish the activity; if createInfoDialog returns null,
        // no cancel listener is attached.
        DialogHelper.createInfoDialog(dialogInfo)?.setOnCancelListener { finish() }
    }

    private fun changeScreen(mode: Int) {
        Logger.log("changeScreen to $mode")
        when (mode) {
            1 -> replaceFragment(ScanQrcodeFragment())
            2 -> replaceFragment(InputLoginCodeFragment())
        }
        // Stored before updateButtonSelection, which reads it back to mark the buttons.
        connectDeviceViewModel.screenMode = mode
        updateButtonSelection()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupHeader()
        bindModeButtons()

        // A fresh view model starts at mode 1, so the scan fragment shows first.
        changeScreen(connectDeviceViewModel.screenMode)

        // LiveData hands its latest value to this new observer once started, so after re-creation
        // a stored Connected state opens the dialog again.
        connectDeviceViewModel.state.observe(this) {
            it?.apply {
                handleState(it)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // An expired session is reset on every resume, including the first one after onCreate.
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }
}
