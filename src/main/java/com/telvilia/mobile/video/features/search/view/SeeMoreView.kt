/*
 * A "see more" card: taps on its poster pass the row title of searchRowGroup to seeMoreCallback.
 * Nothing happens while either of them is null.
 */
package com.telvilia.mobile.video.features.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telvilia.mobile.video.databinding.ItemSearchSeeMoreBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import app.content5.SearchGroup
import java.util.concurrent.TimeUnit
import app.listener.StringListener

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class SeeMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr) {

    private val binding = ItemSearchSeeMoreBinding.inflate(LayoutInflater.from(context), this)

    var seeMoreCallback: StringListener? = null

    var searchRowGroup: SearchGroup? = null

    init {
        // throttleFirst passes only the first tap in each 500 ms window, so quick repeated taps
        // call the callback only once.
        RxView.clicks(binding.cardPosterView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void> {
                override fun call(aVoid: Void?) {
                    searchRowGroup?.let { safeFeedHeader ->
                        seeMoreCallback?.onResult(safeFeedHeader.rowTitle)
                    }
                }
            })
    }
}
