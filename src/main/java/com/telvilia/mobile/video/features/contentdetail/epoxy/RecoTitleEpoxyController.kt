/*
 * Builds portrait poster models for recommended titles, each tagged with trackId as both source
 * and page source and given badges from the profile's playback settings. The whole list is emitted
 * 25 times in a row, so a list of 4 titles yields 100 models.
 */
package com.telvilia.mobile.video.features.contentdetail.epoxy

import com.airbnb.epoxy.TypedEpoxyController

import app.config.ProfileSettings

import app.content3.ClickEvent
import app.content3.ItemClickListener

import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.Content
import app.model.resolveBadgeLabel

import app.poster.PortraitTitleModel

/**
 * reco 타이틀을 담는 EpoxyController
 */
class RecoTitleEpoxyController constructor(
    private val settingsManager: ProfileSettings,
    private val contentCallback: ItemClickListener) : TypedEpoxyController<List<Content>>() {

    /**
     * Lateinit: if a non-empty list is built before this is assigned, reading it throws.
     */
    lateinit var trackId: String

    override fun buildModels(data: List<Content>?) {
        // 목록을 25회 반복해 모델을 만든다
        for (i in 1..25) {
            // index restarts on every pass, so click positions repeat 1..n each time. The pass
            // number i in the id keeps ids distinct across passes, giving ids from "abc_1" to
            // "abc_25". The badge key is region, or resolveBadgeLabel() when region is null. Null
            // playback settings pass null badges.
            data?.forEachIndexed { index, vodContent ->
                PortraitTitleModel()
                    .setSourceType(trackId)
                    .setPageSource(trackId)
                    .setContentCallback(contentCallback)
                    .setTitleClickEvent(ClickEvent.RecoTitleClickEvent(trackId, (index + 1)))
                    .setVodContent(vodContent)
                    .setImageBadges(
                        settingsManager.getPlaybackSettings()
                            ?.getImageBadges(
                                vodContent.region ?: vodContent.resolveBadgeLabel(),
                                BadgeGuide.BadgeContext.FEED_POSTER
                            )
                    )
                    .setBadgeVariant(settingsManager.getThemeMode())
                    .id(vodContent.backgroundId + "_" + i)
                    .addTo(this)
            }
        }
    }
}
