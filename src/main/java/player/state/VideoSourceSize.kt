package player.state

/**
 * Source width and height, carried in CpPlayerInfo as getSourceRatio.
 */
data class VideoSourceSize(
    val width: Int,
    val height: Int
)
