package drawer

import kotlinx.coroutines.flow.StateFlow

/**
 * The layout that slides the player's drawer in and out.
 */
interface DrawerContainer {
    /** Opens the drawer; immediate skips the animation. */
    fun openDrawer(immediate: Boolean)

    /** Closes the drawer; immediate skips the animation. */
    fun closeDrawer(immediate: Boolean)

    /** Whether the drawer is open, updated on each open and close. */
    fun getDrawerOpenState(): StateFlow<Boolean>

    fun isOpen(): Boolean
}
