/*
 * Turns a content's credits into a clip list state and picks the grid column count by device type.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel
import app.config.DeviceStore
import app.contentdetail.clips.ContentState
import app.model.Content

import javax.inject.Provider

/**
 * ContentDetail clips VM
 */
class ContentDetailClipsViewModel(private val deviceManager: Provider<DeviceStore>) : BaseViewModel() {
    val contentStateLiveData = MutableLiveData<ContentState>(ContentState.IdleState)

    fun loadClips(content: Content?) {

        val credits = content?.credits
        // Null content, null credits and an empty credits list all produce ErrorState.
        val clipState = if (credits.isNullOrEmpty()) { ContentState.ErrorState } else { ContentState.ContentsLoaded(credits) }

        postState(clipState)
    }

    private fun postState(state: ContentState) {
        contentStateLiveData.value = state
    }

    fun columnCount(): Int {
        // Only the exact string "tablet" gets two columns. Any other device type gets one.
        return when (deviceManager.get().deviceType) {
            "tablet" -> 2
            else -> 1
        }
    }
}
