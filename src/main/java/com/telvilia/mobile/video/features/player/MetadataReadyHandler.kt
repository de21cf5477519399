/*
 * Stores loaded metadata in the model, then passes its manifest, stream id, DRM type and the
 * constructor's live flag to the callback.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.LiveTitleMetadata

/**
 * 메타데이터 로드 완료 후 처리
 * setCurrentMetadata() 호출 후 콜백에 재생 정보를 전달합니다.
 */
class MetadataReadyHandler(
    private val model: LivePlayerViewModel,
    private val callback: (String, String, Boolean, String?) -> Unit,
    private val isLive: Boolean,
) {
    fun onMetadataLoaded(metadata: LiveTitleMetadata) {
        model.setCurrentMetadata(metadata)

        // bcRawData must not be null here: the !! throws after the metadata has already been
        // stored.
        val manifest = metadata.bcRawData!!
        val presetKey = metadata.streamId
        val isLiveType = isLive
        val drmType = metadata.preferredDrmType

        callback(manifest, presetKey, isLiveType, drmType)
    }
}
