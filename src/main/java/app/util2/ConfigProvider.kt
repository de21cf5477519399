/*
 * Declares a single source of banner ad configuration.
 */
package app.util2

interface ConfigProvider {
    fun getConfig(): BannerAdsItem
}
