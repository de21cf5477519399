/*
 * Lists registered devices, one row per device with a name line, last-login date and delete icon.
 * Two devices count as the same item when their signatures match. A delete tap, throttled to one
 * per 500 ms, passes the row's device to the constructor callback.
 */
package devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.selection.ui.BaseListAdapter
import app.model.RegisteredDevice
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutRegisteredDeviceItemBinding
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import app.util.normalizeWords
import app.util.parseIsoDate
import app.util.toDotDate

class RegisteredDeviceAdapter(
    private val onDeleteIconClicked: (RegisteredDevice) -> Unit
) : BaseListAdapter<RegisteredDevice, RegisteredDeviceAdapter.DeviceViewHolder>() {
    
    /**
     * Holds only the binding inflated last; each view holder keeps its own binding for binding
     * data.
     */
    private lateinit var binding: LayoutRegisteredDeviceItemBinding
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        binding = LayoutRegisteredDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }
    
    /**
     * Identity is the signature alone, so a device whose name or last login changes still matches
     * the same item.
     */
    override fun areItemsTheSame(oldItem: RegisteredDevice, newItem: RegisteredDevice): Boolean {
        return oldItem.signature == newItem.signature
    }
    
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(items[position], onDeleteIconClicked)
    }
    
    inner class DeviceViewHolder(private val binding: LayoutRegisteredDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(device: RegisteredDevice, onDeleteIconClicked: (RegisteredDevice) -> Unit) {
            // The name line combines the normalized name with model, OS and OS version. The last
            // login is parsed from an ISO string; its dot-formatted form is the fallback, null
            // when parsing returns null.
            binding.textDeviceName.text = itemView.resources.getString(
                R.string.device_man_device_name,
                device.name.normalizeWords(),
                device.model,
                device.os,
                device.osVersion
            )
            
            // 날짜 문자열을 파싱하여 포맷
            val formattedDate = DateTextFormatter.format2(
                context = itemView.context,
                type = DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                date = device.lastLogin.parseIsoDate(),
                fallbackString = device.lastLogin.parseIsoDate()?.toDotDate()
            )
            
            binding.textLastLogin.text = itemView.resources.getString(R.string.device_man_last_used, formattedDate)
            
            // INVISIBLE rather than GONE keeps the icon's layout space on the current device's
            // row.
            binding.iconDelete.visibility = if (device.isCurrentDevice) View.INVISIBLE else View.VISIBLE
            
            // throttleFirst passes the first click and drops others for 500 ms, so a quick double
            // tap gives one delete request.
            ViewClickObservable.clicks(binding.iconDelete)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(DeviceDeleteCallback(onDeleteIconClicked, device))
        }
        
        /**
         * Ignores the emitted click value and calls the callback with the device captured at bind
         * time.
         */
        inner class DeviceDeleteCallback<T>(
            private val onDeleteIconClicked: (RegisteredDevice) -> Unit, 
            private val device: RegisteredDevice
        ) : Action1<T> {
            override fun call(t: T) {
                onDeleteIconClicked(device)
            }
        }
    }
}
