package drawer

import kotlinx.coroutines.flow.StateFlow

/**
 * Owns a drawer whose open state the player controls follow.
 */
interface DrawerStateOwner {
    val drawerOpenState: StateFlow<Boolean>?
}
