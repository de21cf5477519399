/*
 * Builds one Epoxy row model per clip in the submitted list, choosing between the revamped and the
 * classic clip item model by the constructor flag. Every model reads trackId while models are
 * built, so it must be assigned before data is set.
 */
package com.telvilia.mobile.video.features.contentdetail.epoxy

import com.airbnb.epoxy.TypedEpoxyController

import app.content3.ClickEvent
import app.content3.ItemClickListener

import app.model.MediaItem2

import app.poster.ClipItemViewModel
import app.poster.RevampClipItemModel

/**
 * ContentDetail Clips Controller
 */
class ClipEpoxyController(
    private val contentCallback: ItemClickListener,
    private val revampClipDesign: Boolean = false
) : TypedEpoxyController<List<MediaItem2>>(){

    /**
     * Lateinit: if a non-empty list is built before this is assigned, reading it throws.
     */
    lateinit var trackId: String

    override fun buildModels(data: List<MediaItem2>?) {
        // A null list builds nothing. The click position is one-based, so the first clip reports
        // 1. Model ids come from backgroundId, so each clip needs a distinct one.
        data?.forEachIndexed { i, mediaItem ->
            if (revampClipDesign) {
                RevampClipItemModel()
                    .setSourceType(trackId)
                    .setContentCallback(contentCallback)
                    .setTitleClickEvent(ClickEvent.RecoTitleClickEvent(trackId, i + 1))
                    .setData(mediaItem)
                    .id(mediaItem.backgroundId.toString())
                    .addTo(this)
            } else {
                ClipItemViewModel()
                    .sourceType(trackId)
                    .contentCallback(contentCallback)
                    .titleClickEvent(ClickEvent.RecoTitleClickEvent(trackId, i + 1))
                    .playContent(mediaItem)
                    .id(mediaItem.backgroundId.toString())
                    .addTo(this)
            }
        }
    }
}
