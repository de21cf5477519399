/*
 * Reports whether the device counts as a tablet or a TV.
 */
package app.config

interface DeviceTypeProvider {
    val isTablet: Boolean
    val isTv: Boolean
}
