package drawer

/**
 * A view that is shown as the player's side drawer, inside a DrawerContainer.
 */
interface DrawerView
