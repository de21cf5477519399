/*
 * Player action holding a nullable poster URL for the cast-connected container.
 */
package eventdetail

data class ShowCastConnectedContainer(
    val posterUrl: String?
) : PlayerAction()
