/*
 * Draws a download status icon over a 0–100 progress bar, picking the image from an integer state
 * code and, for the idle state, from the icon type. The XML attributes read in init and the state
 * setter map codes 1 to 7 to the same show methods. Each show method sets the drawable and whether
 * the bar is visible, while setProgress only moves the bar. Several images have an alternative
 * drawable that is used only when SlowFrameFlags.totalSlow is true.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import app.flags.SlowFrameFlags
import com.telvilia.mobile.video.commons.databinding.LayoutDownloadProgressBinding

class DownloadIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: LayoutDownloadProgressBinding = LayoutDownloadProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changing type alone does not redraw; the icon follows it only when state is set to a code
     * outside 1 to 7.
     */
    var type = IconType.NORMAL
    
    /**
     * Codes 6 and 7 both show the paused icon, which uses the same drawable as retry (5); 0 and
     * any other value fall back to the type's idle icon.
     */
    var state: Int = 0
        set(value) {
            field = value
            when (value) {
                1 -> showPendingIcon()
                2 -> showActiveIcon()
                3 -> showLoadingIcon()
                4 -> showCompleteIcon()
                5 -> showRetryIcon()
                6, 7 -> showPausedIcon()
                else -> updateIconForType()
            }
        }

    init {
        binding.progressBar.max = 100
        binding.progressBar.progress = 0
        binding.progressBar.secondaryProgress = 100

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadIcon)
        // Progress is read before the state so that a pending state from XML can use it to decide
        // whether to show the bar.
        setProgress(typedArray.getInt(R.styleable.DownloadIcon_progress, 0))
        
        // 아이콘 타입 설정 (NORMAL, ALTERNATIVE)
        type = IconType.values()[typedArray.getInt(R.styleable.DownloadIcon_type, IconType.NORMAL.ordinal)]
        
        // This local value shadows the property, so the setter does not run and the state property
        // stays 0 after inflation.
        val state = typedArray.getInt(R.styleable.DownloadIcon_state, 0)
        when (state) {
            0 -> updateIconForType()
            1 -> showPendingIcon()
            2 -> showActiveIcon()
            3 -> showLoadingIcon()
            4 -> showCompleteIcon()
            5 -> showRetryIcon()
            6, 7 -> {
                showPausedIcon()
            }
        }

        typedArray.recycle()
    }
    
    private fun updateIconForType() {
        binding.progressBar.isVisible = false
        when (type) {
            // totalSlow being null or false both select the regular drawable.
            IconType.NORMAL -> binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, if (SlowFrameFlags.totalSlow != true) R.drawable.ic_pdp_more_video_download else R.drawable.ic_pdp_more_video_download_new))
            IconType.ALTERNATIVE -> binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdp_download))
        }
    }

    private fun showCompleteIcon() {
        binding.progressBar.isVisible = false
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, if (SlowFrameFlags.totalSlow != true) R.drawable.ic_pdp_downloaded else R.drawable.ic_pdp_downloaded_new))
    }

    private fun showPausedIcon() {
        binding.progressBar.isVisible = false
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, if (SlowFrameFlags.totalSlow != true) R.drawable.ic_pdp_download_retry else R.drawable.ic_pdp_download_retry_new))
    }

    private fun showRetryIcon() {
        binding.progressBar.isVisible = false
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, if (SlowFrameFlags.totalSlow != true) R.drawable.ic_pdp_download_retry else R.drawable.ic_pdp_download_retry_new))
    }

    private fun showPendingIcon() {
        // A pending download with no progress shows only the icon, while any earlier progress
        // stays visible on the bar.
        if (binding.progressBar.progress > 0) {
            binding.progressBar.isVisible = true
        } else {
            binding.progressBar.isVisible = false
        }

        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdp_download_pending))

    }

    private fun showActiveIcon() {
        binding.progressBar.isVisible = true
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdp_download_active))
    }

    private fun showLoadingIcon() {
        binding.progressBar.isVisible = true
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdp_downloading))
    }

    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    companion object {
        enum class IconType {
            NORMAL,
            ALTERNATIVE
        }
    }
}
