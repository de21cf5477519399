package player.state

/**
 * Source width and height, carried in PlayerInfo as sourceRatio.
 */
data class VideoSourceSize(
    val width: Int,
    val height: Int
)
