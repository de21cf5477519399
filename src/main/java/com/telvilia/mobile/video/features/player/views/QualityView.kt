/*
 * Shows an overlay list of video quality choices and reports the chosen one through callbacks. The
 * list always starts with 360p and 480p. At construction, 720p (and 1080p when available) are
 * added only for DRM security level "L1", and the set*VideoQuality and applyQualityOptions methods
 * later grow or shrink the list. Each of those methods rebuilds the adapter, moves the selection
 * and dispatches it as a non-manual choice. show records the selection on opening, and dismiss
 * reports it as manual, hides the view and fires the close listener.
 */
package com.telvilia.mobile.video.features.player.views

import app.player.list.QualityAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.databinding.LayoutPlaybackQualitySelectionBinding
import app.content3.VideoQuality
import app.util.gone

internal class QualityView : RelativeLayout {
    private lateinit var binding: LayoutPlaybackQualitySelectionBinding

    companion object

    private var styleIndex: Int = 0
    var onShowListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null
    /**
     * Receives null when the adapter's selected value matches none of the four known quality ids;
     * manual is true only on the dismiss path.
     */
    var onQualitySelectedListener: ((videoQuality: VideoQuality?, manual: Boolean) -> Unit)? = null

    /**
     * Cast mode uses an opaque black background and a list 80% of the constraint width; otherwise
     * it uses a dark overlay colour and 42%. The setter touches binding, so it only works after
     * construction.
     */
    var castMode: Boolean = false
        set(value) {
            field = value
            val width = if (value) {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                0.8F
            } else {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_90))
                0.42F
            }
            binding.listQuality.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.matchConstraintPercentWidth = width
                requestLayout()
            }
        }

    private val qualityAdapter = QualityAdapter()
    /**
     * qualityValues holds quality ids as strings and qualityLabels the matching labels; both are
     * appended and removed in step, so index i in one matches index i in the other.
     */
    private val qualityValues: ArrayList<String> = ArrayList()
    private val qualityLabels: ArrayList<String> = ArrayList()
    /**
     * Selected value captured by show; dispatches compare against it to skip reporting an
     * unchanged choice.
     */
    private var pendingQuality: String? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr) {
        if(null != attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.QualityView).apply {
                styleIndex = getInt(0, 0)
            }.recycle()
        }
        binding = LayoutPlaybackQualitySelectionBinding.inflate(LayoutInflater.from(context), this, true )

        binding.listQuality.adapter = qualityAdapter
        binding.listQuality.layoutManager = LinearLayoutManager(context)

        binding.buttonDone.setOnClickListener(this::onDismissClick)

        qualityLabels.add(VideoQuality.Q_360P.label)
        qualityLabels.add(VideoQuality.Q_480P.label)
        qualityValues.add(VideoQuality.Q_360P.id.toString())
        qualityValues.add(VideoQuality.Q_480P.id.toString())
        // Without L1 the list stays at 360p and 480p until a set*VideoQuality call adds more.
        if (DrmInfo.securityLevel == "L1") {
            qualityLabels.add(VideoQuality.Q_720P.label)
            qualityValues.add(VideoQuality.Q_720P.id.toString())
            if (VideoQuality.Q_1080.available) {
                qualityLabels.add(VideoQuality.Q_1080.label)
                qualityValues.add(VideoQuality.Q_1080.id.toString())
            }
        }

        qualityAdapter.setItems(qualityValues, qualityLabels)
        qualityAdapter.notifyDataSetChanged()
    }

    private fun dispatchQualitySelected(key: String?, isManual: Boolean) {
        // The key is compared with pendingQuality, which only show updates; before any show it is
        // null, so the first non-null key always dispatches.
        pendingQuality.let {
            if (it != key) {
                // The quality passed on is resolved from the adapter's current selection, not from
                // key; every caller passes that same selection as key.
                val videoQuality = when (qualityAdapter.getSelectedValue()) {
                    VideoQuality.Q_360P.id.toString() -> VideoQuality.Q_360P
                    VideoQuality.Q_480P.id.toString() -> VideoQuality.Q_480P
                    VideoQuality.Q_720P.id.toString() -> VideoQuality.Q_720P
                    VideoQuality.Q_1080.id.toString() -> VideoQuality.Q_1080
                    else -> null
                }
                onQualitySelectedListener?.invoke(videoQuality, isManual)
            }
        }
    }

    fun dismiss() {
        if (visibility == VISIBLE) {
            // Reported as manual; if the selection still equals the one captured by show, nothing
            // is dispatched.
            dispatchQualitySelected(qualityAdapter.getSelectedValue(), true)
            gone()
            onCloseListener?.invoke()
        }
    }

    private fun onDismissClick(view: View?) {
        dismiss()
    }

    fun clearListeners() {
        onShowListener = null
        onCloseListener = null
        onQualitySelectedListener = null
    }

    /**
     * Repeated calls while visible are ignored, so pendingQuality keeps the value from the first
     * opening.
     */
    fun show() {
        if (visibility == VISIBLE) {
            return
        }
        pendingQuality = qualityAdapter.getSelectedValue()
        visibility = VISIBLE
        onShowListener?.invoke()
    }

    /**
     * Same list handling as setSecureVideoQuality: 720p and 1080p are appended only under L1 and
     * only if absent, so repeated calls never duplicate entries.
     */
    fun applyQualityOptions(selectedQualityKey: VideoQuality) {
        if (DrmInfo.securityLevel == "L1") {
            if (!qualityValues.contains(VideoQuality.Q_720P.id.toString())) {
                qualityValues.add(VideoQuality.Q_720P.id.toString())
                qualityLabels.add(VideoQuality.Q_720P.label)
            }
            if (VideoQuality.Q_1080.available && !qualityValues.contains(VideoQuality.Q_1080.id.toString())) {
                qualityValues.add(VideoQuality.Q_1080.id.toString())
                qualityLabels.add(VideoQuality.Q_1080.label)
            }
        }

        qualityAdapter.setItems(qualityValues, qualityLabels)
        qualityAdapter.notifyDataSetChanged()
        // Runs after the adapter receives the new items, so the position found in qualityValues
        // matches a row the adapter holds.
        setSelectedQuality(selectedQualityKey)
        dispatchQualitySelected(qualityAdapter.getSelectedValue(), false)
    }

    /**
     * Adds 720p and 1080p for clear content regardless of the DRM security level, unlike the
     * L1-gated methods.
     */
    fun setClearContentVideoQuality(selectedQualityKey: VideoQuality) {
        if (!qualityValues.contains(VideoQuality.Q_720P.id.toString())) {
            qualityValues.add(VideoQuality.Q_720P.id.toString())
            qualityLabels.add(VideoQuality.Q_720P.label)
        }

        if (VideoQuality.Q_1080.available && !qualityValues.contains(VideoQuality.Q_1080.id.toString())) {
            qualityValues.add(VideoQuality.Q_1080.id.toString())
            qualityLabels.add(VideoQuality.Q_1080.label)
        }

        qualityAdapter.setItems(qualityValues, qualityLabels)
        qualityAdapter.notifyDataSetChanged()
        setSelectedQuality(selectedQualityKey)
        dispatchQualitySelected(qualityAdapter.getSelectedValue(), false)
    }

    fun setNotSecureVideoQuality(selectedQualityKey: VideoQuality) {
        // Values and labels are each removed by content, which keeps the two lists aligned as long
        // as labels are unique.
        if (qualityValues.contains(VideoQuality.Q_720P.id.toString())) {
            qualityValues.remove(VideoQuality.Q_720P.id.toString())
            qualityLabels.remove(VideoQuality.Q_720P.label)
        }

        if (qualityValues.contains(VideoQuality.Q_1080.id.toString())) {
            qualityValues.remove(VideoQuality.Q_1080.id.toString())
            qualityLabels.remove(VideoQuality.Q_1080.label)
        }

        // 720P 이상이 선택되어 있었다면 480P 로 대체한다.
        var selected = when {
            selectedQualityKey.id >= VideoQuality.Q_720P.id -> VideoQuality.Q_480P
            else -> selectedQualityKey
        }

        // Example: with [360p, 480p, 720p, 1080p] and 1080p selected, the list shrinks to [360p,
        // 480p] and 480p becomes selected.
        qualityAdapter.setItems(qualityValues, qualityLabels)
        qualityAdapter.notifyDataSetChanged()
        setSelectedQuality(selected)
        dispatchQualitySelected(qualityAdapter.getSelectedValue(), false)
    }

    fun setSecureVideoQuality(selectedQualityKey: VideoQuality) {
        if (DrmInfo.securityLevel == "L1") {
            if (!qualityValues.contains(VideoQuality.Q_720P.id.toString())) {
                qualityValues.add(VideoQuality.Q_720P.id.toString())
                qualityLabels.add(VideoQuality.Q_720P.label)
            }

            if (VideoQuality.Q_1080.available && !qualityValues.contains(VideoQuality.Q_1080.id.toString())) {
                qualityValues.add(VideoQuality.Q_1080.id.toString())
                qualityLabels.add(VideoQuality.Q_1080.label)
            }
        }

        qualityAdapter.setItems(qualityValues, qualityLabels)
        qualityAdapter.notifyDataSetChanged()
        setSelectedQuality(selectedQualityKey)
        dispatchQualitySelected(qualityAdapter.getSelectedValue(), false)
    }

    /**
     * Example: values [360p id, 480p id] and key Q_720P give index -1, so the adapter's selection
     * is left unchanged.
     */
    fun setSelectedQuality(qualityKey: VideoQuality) {
        val selectedPosition = qualityValues.indexOfFirst { value -> value == qualityKey.id.toString() }
        if (selectedPosition > -1) {
            qualityAdapter.setSelectedPosition(selectedPosition)
        }
    }

}
