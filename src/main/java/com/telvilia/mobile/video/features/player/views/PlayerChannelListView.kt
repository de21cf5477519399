/*
 * A full-screen overlay that shows live channels in a grid and hands the chosen channel to a close
 * listener. In init, castMode picks one of two layouts, which sets the background, the column
 * count and which binding the getters read. Channels arrive only after bindViewModel, which
 * observes channelListState and sends loaded lists to the ChannelAdapter. show marks the current
 * channel and fires onShowListener; dismiss hides the overlay and passes the resolved channel, or
 * null, to onCloseListener.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.bindingadapters.ActivityLauncher
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.GridSpacingDecoration
import com.telvilia.mobile.video.databinding.LayoutCastChannelListBinding
import com.telvilia.mobile.video.databinding.LayoutPlayerChannelListBinding
import com.telvilia.mobile.video.features.player.ChannelListEffect
import com.telvilia.mobile.video.features.player.EventChannelViewModel
import app.player.list.ChannelAdapter
import logging.Logger
import app.model.LiveContent
import app.util.hide
import app.util.show

/**
 * Displays the channel list shown from the player UI.
 */
class PlayerChannelListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read once during init; changing it later neither re-inflates the layout nor changes the
     * column count.
     */
    var castMode: Boolean = false
    /**
     * After init exactly one binding is non-null, and the getters below depend on that.
     */
    private var bindingPlayer: LayoutPlayerChannelListBinding? = null
    private var bindingCast: LayoutCastChannelListBinding? = null

    private var eventChannelViewModel: EventChannelViewModel? = null

    var onShowListener: (() -> Unit)? = null
    var onCloseListener: ((LiveContent?) -> Unit)? = null

    init {
        if (attrs != null) {
            // castMode comes from index 0 of this styleable and stays false when no attributes are
            // given, as when the view is built in code.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.EpisodeSubtitleView)
            castMode = ta.getBoolean(0, false)
            ta.recycle()
        }

        // A clickable view consumes touches, so taps on the overlay do not reach the views beneath
        // it.
        isClickable = true
        if (castMode) {
            bindingCast = LayoutCastChannelListBinding.inflate(LayoutInflater.from(context), this, true)
            setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        } else {
            bindingPlayer = LayoutPlayerChannelListBinding.inflate(LayoutInflater.from(context), this, true)
            setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_90))
        }

        // This must run after inflation, because channelList reads whichever binding was created.
        setupChannelList()
        // Done resolves the selection; other dismiss calls default to false and report null.
        buttonDone.setOnClickListener { dismiss(true) }
    }

    private val buttonDone: AppCompatTextView get() = (bindingCast?.buttonDone ?: bindingPlayer!!.buttonDone)
    private val channelList: RecyclerView get() = (bindingCast?.channelList ?: bindingPlayer!!.channelList)
    private val channelListLoading: ProgressBar get() = bindingCast?.channelListLoading ?: bindingPlayer!!.channelListLoading


    /**
     * Nothing is observed unless the context resolves to a BaseActivity, and each call adds
     * another observer.
     */
    fun bindViewModel(eventChannelViewModel: EventChannelViewModel) {
        this.eventChannelViewModel = eventChannelViewModel
        (ActivityLauncher.findActivity(context) as? BaseActivity)?.let { baseActivity ->
            eventChannelViewModel.channelListState.observe(baseActivity as LifecycleOwner, Observer { state ->
                state?.let { renderState(it) }
            })
        }
    }

    fun show(defaultChannel: String?) {
        if (visibility == VISIBLE) {
            return
        }

        Logger.log("Open Channel List, default ch=$defaultChannel")
        // This cast relies on the adapter installed in setupChannelList.
        val adapter = channelList.adapter as ChannelAdapter
        adapter.setSelectedChannelId(defaultChannel)
        adapter.notifyDataSetChanged()

        // The no-argument call resolves to the app.util extension, not to this method.
        this.show()

        if (onShowListener != null) {
            onShowListener!!.invoke()
        }
    }

    /**
     * Does nothing when the overlay is already hidden, so the close listener fires once per
     * visible period.
     */
    fun dismiss(resolveSelection: Boolean = false) {
        if (visibility != VISIBLE) {
            return
        }

        var channel: LiveContent? = null
        if (resolveSelection) {
            channel = resolveSelectedChannel()
        }

        this.hide()

        if (onCloseListener != null) {
            onCloseListener!!.invoke(channel)
        }
    }

    private fun resolveSelectedChannel(): LiveContent? {
        val adapter = channelList.adapter as ChannelAdapter
        var channel: LiveContent? = adapter.selectedChannel

        // Reports null when the adapter's selected id equals the selected channel's backgroundId,
        // and also when nothing is selected.
        if (adapter.selectedChannelId == adapter.selectedChannel?.backgroundId) {
            channel = null
        }

        Logger.log("channel selection=$channel")
        return channel
    }

    private fun renderState(state: ChannelListEffect) {
        // The spinner shows only for Empty; every other state hides it.
        channelListLoading.visibility = if (state is ChannelListEffect.Empty) VISIBLE else GONE

        if (state is ChannelListEffect.ChannelListLoaded) {
            val adapter = channelList.adapter as ChannelAdapter
            adapter.submitChannels(state.channels)
        }
    }

    private fun setupChannelList() {
        // The player layout gets 4 columns and the cast layout 2; the decoration below takes the
        // same count so its spacing matches the grid.
        val columnCount = (if (castMode) 2 else 4)
        channelList.layoutManager = GridLayoutManager(
            context, columnCount, RecyclerView.VERTICAL, false
        )
        channelList.adapter = ChannelAdapter()
        channelList.addItemDecoration(
            GridSpacingDecoration(
                columnCount,
                resources.getDimensionPixelSize(R.dimen.spacing_tiny), false
            )
        )
    }

    companion object
}
