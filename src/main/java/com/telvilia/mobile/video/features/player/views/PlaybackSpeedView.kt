/*
 * Shows a panel for choosing one of five playback speeds, each listed in a QualityAdapter by its
 * id string and label, with 1.0 marked as normal. show records the adapter's current selection.
 * dismiss, also run by the Done button, calls the speed listener only when the selection differs
 * from that record, then hides the panel and calls the close listener. setSelectedSpeed moves the
 * adapter selection by matching the speed id.
 */
package com.telvilia.mobile.video.features.player.views

import app.player.list.QualityAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutPlaybackSpeedSelectionBinding
import app.content3.PlaybackSpeed
import app.content3.PlaybackSpeed.SPEED_0_5
import app.content3.PlaybackSpeed.SPEED_1_0
import app.content3.PlaybackSpeed.SPEED_1_25
import app.content3.PlaybackSpeed.SPEED_1_5
import app.content3.PlaybackSpeed.SPEED_2_0
import app.util.hide
import app.util.show

class PlaybackSpeedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var onShowListener: (() -> Unit?)? = null
    var onCloseListener: (() -> Unit?)? = null
    var onPlayerSpeedSelectionListener: ((PlaybackSpeed?) -> Unit)? = null

    private lateinit var binding: LayoutPlaybackSpeedSelectionBinding
    /**
     * Selection captured by show; null until the panel is first shown.
     */
    private var selectedSpeed: String? = null
    /**
     * speedKeys and speedLabels are parallel lists, so index i in one matches index i in the other
     * and the adapter position.
     */
    private val speedKeys = ArrayList<String>()
    private val speedLabels = ArrayList<String>()
    private val speedAdapter = QualityAdapter()

    init {
        binding = LayoutPlaybackSpeedSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.listSpeed.setAdapter(speedAdapter)
        binding.listSpeed.setLayoutManager(LinearLayoutManager(context))
        binding.buttonDone.setOnClickListener {
            dismiss()
        }

        speedLabels.add(SPEED_0_5.label)
        speedLabels.add(SPEED_1_0.label + " (" + context.getString(R.string.player_video_speed_normal) + ")")
        speedLabels.add(SPEED_1_25.label)
        speedLabels.add(SPEED_1_5.label)
        speedLabels.add(SPEED_2_0.label)

        speedKeys.add(SPEED_0_5.id.toString())
        speedKeys.add(SPEED_1_0.id.toString())
        speedKeys.add(SPEED_1_25.id.toString())
        speedKeys.add(SPEED_1_5.id.toString())
        speedKeys.add(SPEED_2_0.id.toString())

        speedAdapter.setItems(speedKeys, speedLabels)
        speedAdapter.notifyDataSetChanged()
        setSelectedSpeed(SPEED_1_0)
        dispatchSpeedSelection(speedAdapter.getSelectedValue())
    }

    private fun dispatchSpeedSelection(selectedItem: String?) {
        // Comparing against the value saved by show means reopening and closing without a change
        // dispatches nothing.
        if (selectedSpeed != selectedItem) {
            // A null selection is looked up as id 0.
            val selectedSpeed = PlaybackSpeed.fromId(selectedItem?.toInt() ?: 0)
            onPlayerSpeedSelectionListener?.invoke(selectedSpeed)
        }
    }

    fun dismiss() {
        // Dismissing a hidden panel is ignored, so the listeners are not called twice.
        if ( visibility != View.VISIBLE) return
        dispatchSpeedSelection(speedAdapter.getSelectedValue())

        this.hide()
        onCloseListener?.invoke()
    }

    fun clearListeners() {
        onShowListener = null
        onCloseListener = null
        onPlayerSpeedSelectionListener = null
    }

    fun show() {
        // A repeated show returns early so it does not overwrite the recorded selection.
        if ( visibility == View.VISIBLE) return
        selectedSpeed = speedAdapter.getSelectedValue()

        visibility = View.VISIBLE
        onShowListener?.invoke()
    }

    fun setSelectedSpeed(speedKey: PlaybackSpeed) {
        val index = speedKeys.indexOfFirst {
            it == speedKey.id.toString()
        }

        // A speed whose id is not in speedKeys gives -1, leaving the current selection unchanged.
        if (index > -1) {
            speedAdapter.setSelectedPosition(index)
        }
    }
}
