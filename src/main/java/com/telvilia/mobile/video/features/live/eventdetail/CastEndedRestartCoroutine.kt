package com.telvilia.mobile.video.features.live.eventdetail

/**
 * The callback always runs before restartFromCastPosition(ttl); this function adds no delay of its own.
 */
internal suspend fun invokeWithDelay(callback: () -> Unit, model: EventDetailViewModel, ttl: Long) {
    callback()
    model.restartFromCastPosition(ttl)
}
