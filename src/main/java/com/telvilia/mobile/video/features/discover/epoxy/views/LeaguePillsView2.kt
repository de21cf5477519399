/*
 * Pill view for one league that reports taps to a listener. Clicks on the root are throttled to
 * the first one in any 500 ms window. Each accepted click reads data and callback at that moment,
 * so both can be set after construction. bindLeagueLogo reads layoutParams, so it needs data set
 * and layout params assigned first.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telvilia.mobile.video.databinding.LayoutLeaguePillsItemBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import app.util.loadImageWithTransition
import java.util.concurrent.TimeUnit
import app.content3.LiveItemListener
import app.model.LeaguePillItem

class LeaguePillsView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SpringTranslationLayout(context, attrs, defStyleAttr) {
    var data: LeaguePillItem? = null
    var callback: LiveItemListener? = null
    /**
     * The inflated layout is attached directly to this view.
     */
    private val binding: LayoutLeaguePillsItemBinding = LayoutLeaguePillsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ViewClickObservable.clicks(binding.root)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(object : Action1<Void?> {
                    override fun call(t: Void?) {
                        // Nothing happens if data, its leagueId or the callback is null. Otherwise
                        // the id is sent with the fixed source "league_feed".
                        data?.leagueId?.let { callback?.onLeagueSelected(it, "league_feed") }
                    }
                })
    }

    fun bindLeagueLogo() {
        // The logo is sized to the view's assigned layout width.
        data?.logoUrl?.let { binding.leagueLogo.loadImageWithTransition(context, it, width = layoutParams.width) }
    }
}
