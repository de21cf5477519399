/*
 * Inputs for the hero check; only the enabled flag and feedType are public.
 */
package app.deeplink

data class GarneRelHeroCheckParams(
    val isGarneRelHeroEnabled: Boolean,
    private val platformType: String,
    private val appLanguage: String,
    private val isKidsMode: Boolean,
    val feedType: String
)
