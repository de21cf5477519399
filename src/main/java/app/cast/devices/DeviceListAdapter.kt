/*
 * Shows the available cast devices in a RecyclerView, one row per device labelled with its display
 * name, and hands the tapped row's device to the listener given to the constructor. The adapter
 * keeps its own list, which updateDevices replaces as a whole. Each view holder remembers the
 * device it last bound, so a click always reports the device the row is showing at that moment.
 */
package app.cast.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.CastDeviceSelectorFragment
import app.cast.AbstractCastDevice
import com.telvilia.mobile.play.R

class DeviceListAdapter(
    private val callback: CastDeviceSelectorFragment.CastDeviceListener
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    /**
     * Filled only by updateDevices, which copies the elements in, so later changes to the caller's
     * list don't show here until updateDevices runs again.
     */
    private val devices = ArrayList<AbstractCastDevice>()

    fun updateDevices(data: List<AbstractCastDevice>) {
        devices.clear()
        devices.addAll(data)
        // The list is replaced without diffing, so the whole data set is flagged as changed and
        // every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_cast_device_item, parent, false)
        return DeviceViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun getItemCount(): Int = devices.size

    inner class DeviceViewHolder(
        view: View,
        val callback: CastDeviceSelectorFragment.CastDeviceListener
    ) : RecyclerView.ViewHolder(view) {

        private val nameText: TextView = itemView.findViewById(R.id.nameText)
        /**
         * Null until the first bind, so a click on a row that was never bound does nothing.
         */
        private var selectedDevice: AbstractCastDevice? = null

        init {
            itemView.setOnClickListener {
                selectedDevice?.let { callback.onDeviceSelected(it) }
            }
        }

        /**
         * Runs again each time the row is recycled for another position, which moves the click
         * target to the new device.
         */
        fun bind(device: AbstractCastDevice) {
            selectedDevice = device
            nameText.text = device.displayName
        }
    }
}
