/*
 * Shows the user's registered devices and lets them remove one device or all of them, each only
 * after a confirmation dialog. Screen state and the device list arrive separately from an
 * activity-scoped view model through two LiveData streams, and the fragment only renders what they
 * emit. Clicks on list rows come back through the adapter callback, while the remove-all and back
 * buttons are click streams. Whether an initial load is requested depends on a boolean argument
 * set by the factory.
 */
package devices

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.content3.PageName
import app.model.RegisteredDevice
import app.util.fromHtml
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.DialogHelper.DialogInfo
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentRegisteredDevicesBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class RegisteredDevicesFragment : DevicesComponentFragment(R.layout.fragment_registered_devices) {

    companion object Factory {
        /**
         * The flag is stored under the same key that onViewCreated reads back, so the two must
         * stay in sync.
         */
        fun newInstance(shouldLoadData: Boolean): RegisteredDevicesFragment {
            return RegisteredDevicesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_SHOULD_LOAD_DATA", shouldLoadData)
                }
            }
        }
    }

    private val binding: FragmentRegisteredDevicesBinding by viewBinding(
        ViewBindingMode.BIND
    )

    /**
     * Because the view model is scoped to the activity, its state and list outlive this fragment's
     * view and are shared with anything else in that activity using the same type.
     */
    private val viewModel: RegisteredDevicesViewModel by activityViewModels()
    /**
     * The adapter is created with the fragment, not the view, so it keeps its items across view
     * recreation and is attached again in setupRecyclerView.
     */
    private val adapter: RegisteredDeviceAdapter = RegisteredDeviceAdapter { device -> showRemoveDeviceDialog(device) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupRecyclerView()
        // throttleFirst passes the first click and drops any further clicks for 500 ms, so a quick
        // double tap opens only one dialog.
        ViewClickObservable.clicks(binding.buttonRemoveAllDevices)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    val dialogInfo = DialogInfo(requireActivity(),
                            resources.getText(R.string.device_man_remove_all_devices_title).toString(),
                            resources.getText(R.string.device_man_remove_all_devices_message).toString(),
                            R.drawable.ic_delete,
                            action = resources.getText(R.string.device_man_remove_all_devices).toString(),
                            actionRunnable = Runnable { viewModel.removeAllDevices() })
                    DialogHelper.showConfirmDialog(dialogInfo)
                }
        // Both observers use viewLifecycleOwner so they stop when the view is destroyed, and null
        // emissions are ignored.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, Observer { it?.let { renderState(it) } })
        viewModel.getDeviceListLiveData().observe(viewLifecycleOwner, Observer { it?.let { renderDevices(it) } })
        // A missing argument or bundle compares as not true, so the list is then not loaded here.
        val shouldLoadData = arguments?.getBoolean("EXTRA_SHOULD_LOAD_DATA") == true
        if (shouldLoadData) {
            viewModel.refreshDeviceList()
        }
    }

    /**
     * The device is removed by its signature only when the user confirms the dialog's action.
     */
    private fun showRemoveDeviceDialog(device: RegisteredDevice) {
        val dialogInfo = DialogInfo(requireActivity(),
                resources.getText(R.string.device_man_remove_device_title).toString(),
                resources.getText(R.string.device_man_remove_device_message).toString(),
                R.drawable.ic_delete,
                action = resources.getText(R.string.device_man_remove_device).toString(),
                actionRunnable = Runnable { viewModel.removeDevice(device.signature) })
        DialogHelper.showConfirmDialog(dialogInfo)
    }

    private fun renderDevices(devices: List<RegisteredDevice>) {
        // "Remove all" is only offered when more than one device is registered.
        binding.buttonRemoveAllDevices.visibility = if (devices.size > 1) View.VISIBLE else View.GONE
        adapter.setItems(devices)
    }

    private fun renderState(state: DeviceListState) {
        binding.listRegisteredDevice.visibility = if (state is DeviceListState.Loaded) View.VISIBLE else View.GONE
        // Visibility depends on how many items the adapter holds when the state arrives, and
        // renderDevices also sets it. Whichever update runs last decides the result: for example,
        // Loaded with one item hides the button.
        binding.buttonRemoveAllDevices.visibility = if (state is DeviceListState.Loaded && adapter.getItemCount() > 1) View.VISIBLE else View.GONE
        // Each Hidden state received asks the view model to reload the list.
        if (state is DeviceListState.Hidden) {
            viewModel.refreshDeviceList()
        }
    }

    private fun setupToolbar(view: View) {
        val textView = view.findViewById<AppCompatTextView>(R.id.textTitle)
        val title = resources.getString(R.string.settings_registered_devices)
        textView.text = title.fromHtml()
        val buttonLeft = view.findViewById<ImageView>(R.id.buttonLeft)
        buttonLeft.visibility = View.VISIBLE
        // Back clicks are throttled in the same 500 ms way as the remove-all button.
        ViewClickObservable.clicks(buttonLeft).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe { requireActivity().onBackPressed() }
        val iconCast = view.findViewById<CpgCastButton>(R.id.iconCast)
        setupCastButton(iconCast)
    }

    private fun setupRecyclerView() {
        binding.listRegisteredDevice.also { recyclerView ->
            val defaultItemAnimator: DefaultItemAnimator = recyclerView.itemAnimator as DefaultItemAnimator
            defaultItemAnimator.supportsChangeAnimations = false
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
        }
    }

    /**
     * Returns the same page name on every read.
     */
    override val screenName: PageName get() {
        return PageName.DEVICES
    }
}
