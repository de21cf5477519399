/*
 * Settings sections, each tagged with a fixed integer type 0 to 2.
 */
package app.profilesettings

enum class SettingsSection(val type: Int) {
    APP_SETTINGS(0),
    MY_LIST(1),
    MY_REVIEWS(2);

}
