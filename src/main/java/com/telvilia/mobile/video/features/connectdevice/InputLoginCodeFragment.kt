/*
 * Lets the user type a login code and sends it to the activity-scoped ConnectDeviceViewModel for
 * verification as soon as six characters are entered. The view model's observed state then drives
 * the red error line and message. onCreate subscribes before calling resetState, so the reset
 * state reaches updateState. After an error, the next keystroke clears the field and hides the
 * message.
 */
package com.telvilia.mobile.video.features.connectdevice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.content3.PageName
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentInputLoginCodeBinding
import viewbinding.ViewBindingUtils
import app.util.showKeyboard

class InputLoginCodeFragment: ConnectDeviceFragmentBase(R.layout.fragment_input_login_code) {

    override val screenName = PageName.INPUT_LOGIN_CODE

    private val binding by ViewBindingDelegates2.viewBinding(this,
            FragmentInputLoginCodeBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())

    /**
     * Scoped to the activity, so this fragment shares the same instance and state with the other
     * connect-device fragments in that activity.
     */
    private val viewModel: ConnectDeviceViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so the observer lives from onCreate until
        // the fragment is destroyed; null states are skipped.
        viewModel.state.observe(this, Observer {
            updateState(it ?: return@Observer)
        })
        // Runs after the observer is attached, so whatever state the reset sets is delivered to
        // updateState.
        viewModel.resetState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                when {
                    // Only a length of exactly six starts verification; for example, typing
                    // "123456" calls verifyLoginCode("123456"), while any other non-empty length
                    // falls to the next branch.
                    s.length == 6 -> viewModel.verifyLoginCode(s.toString())
                    s.isNotEmpty() -> {
                        // While an error is showing, the first new keystroke wipes the whole
                        // field. The resulting empty text re-enters this watcher and matches
                        // neither branch.
                        if (binding.textError.isVisible) {
                            binding.inputCode.setText("")
                        }
                        binding.inputCode.setLineColor(ContextCompat.getColor(requireContext(), com.brightcove.player.R.color.white))
                        binding.textError.isVisible = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Focus comes first so that the keyboard opens with input going straight into the code
        // field.
        binding.inputCode.requestFocus()
        binding.inputCode.showKeyboard()
    }

    /**
     * The error line and message appear only for ConnectDeviceState.Verified; every other state hides the
     * message. The line colour is reset to white by the text watcher, not here.
     */
    private fun updateState(state: ConnectDeviceState) {
        val error = state is ConnectDeviceState.Verified
        if (error) {
            binding.inputCode.setLineColor(ContextCompat.getColor(requireContext(), R.color.red_E64A2D))
        }
        binding.textError.visibility = if (error) View.VISIBLE else View.GONE
    }
}
