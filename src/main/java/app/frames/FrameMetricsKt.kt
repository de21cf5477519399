package app.frames

// Null when no frames were recorded; frozen above 0.1% frozen frames.
val FrameData.isFrozen: Boolean?
    get() = if (totalFrames == 0L) null else frozenFrames / totalFrames.toFloat() > 0.001

// Null when no frames were recorded; slow above 50% slow frames.
val FrameData.isSlow: Boolean?
    get() = if (totalFrames == 0L) null else slowFrames / totalFrames.toFloat() > 0.5

/**
 * Adds each field separately, so reducing a list of FrameData gives the combined counts for that
 * list.
 */
operator fun FrameData.plus(frameData: FrameData): FrameData {
    return FrameData(
        totalFrames + frameData.totalFrames,
        slowFrames + frameData.slowFrames,
        frozenFrames + frameData.frozenFrames
    )
}
