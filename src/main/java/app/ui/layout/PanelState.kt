/*
 * The two states a panel can be in, closed or open.
 */
package app.ui.layout

enum class PanelState {
    CLOSED,
    OPEN
}
