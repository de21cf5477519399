/*
 * Asks the user for a four-character PIN and hands it back to the calling screen as the "kidsPin"
 * extra with RESULT_OK. The boolean extra "profile.isKidDefaultProfile" switches the title's
 * visibility, the header text and the confirm button's label. The confirm button starts disabled
 * in setupButtons. After that, the text watcher added in initViews toggles it, which is why
 * setupButtons runs first.
 */
package com.telvilia.mobile.video.features.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.bindingDelegate
import com.telvilia.mobile.video.databinding.ActivityProfilePinBinding
import com.telvilia.mobile.video.features.track.TrackViewModel
import java.util.concurrent.TimeUnit
import app.content3.PageName
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.AnimationHelper
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
class ProfilePinActivity : ProfilePinActivityBase() {

    override val screenName = PageName.PROFILE_INPUT_PIN

    private val binding: ActivityProfilePinBinding by bindingDelegate(
        ActivityProfilePinBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    private val trackViewModel: TrackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupButtons()
        initViews()

        trackViewModel.logScreenOpen()
    }

    private fun initViews() {
        binding.txtTitle.visibility = if (isKidDefaultProfile()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.txtHeader.text = if (isKidDefaultProfile()) {
            binding.txtHeader.resources.getString(R.string.profile_set_pin_required_2)
        } else {
            binding.txtHeader.resources.getString(R.string.profile_set_pin_required)
        }

        binding.inputPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {
                // Enabled only at exactly four characters: typing a third character leaves it off,
                // a fourth turns it on, and a fifth turns it off again. A null sequence gives a
                // null length, which never equals 4.
                s?.length.let {
                    binding.topActionBar.buttonRight.isEnabled = it == 4
                }
            }
        })

        AnimationHelper.showKeyboardDelayed(binding.inputPin, 150)
    }

    private fun submitPin() {
        // Surrounding whitespace is trimmed before the empty check and before the value is
        // returned.
        val pin = binding.inputPin.text?.trim().toString()
        // An empty PIN shows an info dialog and keeps the screen open without setting a result.
        if (pin.isEmpty()) {
            val dialogInfo = DialogHelper.DialogInfo(
                this,
                getText(R.string.profile_input_pin).toString()
            )
            DialogHelper.createInfoDialog(dialogInfo)
            return
        }
        // The result is set before finish so the caller receives the PIN together with RESULT_OK.
        Intent().run {
            putExtra("kidsPin", pin)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    private fun setupButtons() {
        binding.topActionBar.textTitle.text = getString(R.string.profile_set_pin)

        binding.topActionBar.buttonLeft.apply {
            visibility = View.VISIBLE
            // throttleFirst passes the first tap and drops further taps for the next 500 ms, so a
            // quick double tap triggers back only once.
            RxView.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    ActivityLauncher.runSafely {
                        onBackPressed()
                    }
                }
        }
        binding.topActionBar.buttonRight.apply {
            text = getString(if (isKidDefaultProfile()) R.string.profile_save else R.string.button_done)
            visibility = View.VISIBLE
            isEnabled = false
            // The same 500 ms throttle applies here, so a double tap submits at most once per
            // window.
            RxView.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    submitPin()
                }
        }
    }

    private fun isKidDefaultProfile(): Boolean {
        // Falls back to false when the activity has no extras; getBoolean also returns false for a
        // missing key.
        return intent.extras?.getBoolean("profile.isKidDefaultProfile") ?: false
    }
}
