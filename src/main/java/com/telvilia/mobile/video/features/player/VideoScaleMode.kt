/*
 * Two scaling modes for video, FILL and DEFAULT, with no labels attached.
 */
package com.telvilia.mobile.video.features.player

enum class VideoScaleMode {
    FILL,
    DEFAULT,
}
