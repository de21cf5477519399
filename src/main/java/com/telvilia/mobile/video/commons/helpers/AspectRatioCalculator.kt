/*
 * Computes two sizes for content of ratio orgAspectRatio (content height = ratio × width) on a
 * screen. The fit size is bound to the screen width, or to the screen height when that height
 * would overflow. The fill size is picked by comparing 1/orgAspectRatio with the screen's
 * width/height within a 1% tolerance. The override variant first narrows the width with a second
 * ratio.
 */
package com.telvilia.mobile.video.commons.helpers

import kotlin.math.abs
import kotlin.math.roundToInt
import logging.Logger

object AspectRatioCalculator {

    fun calculateInfo(
        orgAspectRatio: Float,
        screenWidthSize: Int,
        screenHeightSize: Int
    ): AspectRatioInfo {
        var fitWidth: Int
        var fitHeight: Int

        // Height that matches the full screen width, e.g. 0.5625 × 1080 = 607.5, which rounds to
        // 608.
        val widthRatio = orgAspectRatio * screenWidthSize
        // Width that matches the full screen height, e.g. 1920 / 0.5625 ≈ 3413.
        val heightRatio = screenHeightSize / orgAspectRatio

        Logger.debug("orgAspectRatio=$orgAspectRatio")

        fitWidth = screenWidthSize.toFloat().roundToInt()
        fitHeight = widthRatio.roundToInt()
        // Switches to a height-bound fit, with the width truncated rather than rounded. For
        // example, ratio 1.0 on a 1920x1080 screen gives 1920 > 1080, so the fit is 1080x1080.
        if (fitHeight > screenHeightSize) {
            fitWidth = heightRatio.toInt()
            fitHeight = screenHeightSize
        }
        return when {
            orgAspectRatio > 0 -> {
                val screenRatio = screenWidthSize.toFloat() / screenHeightSize.toFloat()
                // Zero when the content shape equals the screen's. For a 1080x1920 screen and
                // ratio 0.5625: 1.778 / 0.5625 − 1 ≈ 2.16.
                val aspectDeformation = 1f / orgAspectRatio / screenRatio - 1f
                when {
                    abs(aspectDeformation) <= 0.01f -> AspectRatioInfo(
                        fitWidth,
                        fitHeight,
                        screenWidthSize.toFloat().roundToInt(),
                        widthRatio.roundToInt()
                    ).also {
                        Logger.debug("<= MAX_ASPECT_RATIO_DEFORMATION_FRACTION ret=$it")
                    }

                    // Content is wider in proportion than the screen, so the fill keeps the full
                    // height and overflows the width. In the 1080x1920 example the fill is
                    // 3413x1920.
                    aspectDeformation > 0 -> AspectRatioInfo(
                        fitWidth,
                        fitHeight,
                        heightRatio.roundToInt(),
                        screenHeightSize
                    ).also {
                        Logger.debug("aspectDeformation > 0  orgAspectRatio=$it")
                    }

                    else -> AspectRatioInfo(
                        fitWidth,
                        fitHeight,
                        screenWidthSize,
                        widthRatio.roundToInt()
                    ).also {
                        Logger.debug("aspectDeformation <= 0  orgAspectRatio=$it")
                    }
                }
            }

            else -> AspectRatioInfo(
                fitWidth,
                fitHeight,
                screenWidthSize.toFloat().roundToInt(),
                widthRatio.roundToInt()
            ).also {
                Logger.debug("orgAspectRatio < 0 ret=$it")
            }
        }
    }


    fun calculateInfoWithOverride(
        orgAspectRatio: Float,
        overrideAspectRatio: Float,
        screenWidthSize: Int,
        screenHeightSize: Int
    ): AspectRatioInfo {
        var fitWidth: Int
        var fitHeight: Int

        val widthRatio = orgAspectRatio * screenWidthSize
        val heightByOverrideRatio = screenHeightSize / overrideAspectRatio
        val heightRatioByOverrideRatio = orgAspectRatio * heightByOverrideRatio
        val heightRatio = screenHeightSize / orgAspectRatio
        // Simplifies to screenHeight − screenWidth × overrideAspectRatio. For example, 1080 − 2400
        // × 0.5625 = −270.
        val remainingHeightSize = (
                screenHeightSize -
                        (widthRatio - (widthRatio - screenWidthSize * overrideAspectRatio)))

        // True when the screen is too wide for the override ratio. In the 2400x1080 example the
        // width becomes 1080 / 0.5625 = 1920, and the height becomes org × 1920.
        val isShortWidth = remainingHeightSize < 0

        // 남은 높이가 음수이면 가로 사이즈 = height / overrideAspectRatio 로 함.
        fitWidth = if (isShortWidth) {
            heightByOverrideRatio.roundToInt()
        } else {
            screenWidthSize
        }
        fitHeight = if (isShortWidth) {
            heightRatioByOverrideRatio.roundToInt()
        } else {
            widthRatio.roundToInt()
        }

        // The overflow fallback uses orgAspectRatio, not the override.
        if (fitHeight > screenHeightSize) {
            fitWidth = heightRatio.toInt()
            fitHeight = screenHeightSize.toInt()
        }

        Logger.debug("orgAspectRatio=$orgAspectRatio")
        return when {
            orgAspectRatio > 0 -> {
                val screenRatio = screenWidthSize.toFloat() / screenHeightSize.toFloat()
                val aspectDeformation = 1f / orgAspectRatio / screenRatio - 1f
                when {
                    // Within tolerance, both fit and fill ignore fitWidth/fitHeight and use the
                    // override width with the width-bound height.
                    abs(aspectDeformation) <= 0.01f -> {
                        AspectRatioInfo(
                            heightByOverrideRatio.roundToInt(),
                            widthRatio.roundToInt(),
                            heightByOverrideRatio.roundToInt(),
                            widthRatio.roundToInt()
                        ).also {
                            Logger.debug("<= MAX_ASPECT_RATIO_DEFORMATION_FRACTION ret=$it")
                        }
                    }

                    aspectDeformation > 0 -> {
                        AspectRatioInfo(
                            fitWidth,
                            fitHeight,
                            heightRatio.roundToInt(),
                            screenHeightSize
                        ).also{ Logger.debug("aspectDeformation > 0 ret=$it") }
                    }

                    else -> {
                        AspectRatioInfo(
                            fitWidth,
                            fitHeight,
                            screenWidthSize,
                            widthRatio.roundToInt()
                        ).also {
                            Logger.debug("aspectDeformation <= 0  orgAspectRatio=$it")
                        }
                    }
                }
            }

            else -> {
                // With a non-positive org ratio, the override-derived width is paired with
                // fitHeight for both sizes.
                AspectRatioInfo(
                    heightByOverrideRatio.roundToInt(),
                    fitHeight,
                    heightByOverrideRatio.roundToInt(),
                    fitHeight
                ).also {
                    Logger.debug("orgAspectRatio < 0 ret=$it")
                }
            }
        }
    }

    data class AspectRatioInfo(
        val fitWidth: Int,
        val fitHeight: Int,
        val fillWidth: Int,
        val fillHeight: Int,
    )
}
