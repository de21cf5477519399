/*
 * Copies the player's global settings from remote config into the player library's singleton
 * config. The map from getPlayerGlobalConfig is read key by key, and each value goes to the
 * builder only when it has the expected type. A missing or mistyped key therefore leaves that
 * builder setting at its default. When the map is null nothing is updated; otherwise updateConfig
 * receives a built config even if no key matched.
 */
package com.telvilia.mobile.video.features.player.helpers

import app.auth.RemoteConfigRepository
import com.google.android.exoplayer2.CPGPlayerGlobalConfig

class PlayerConfigHelper {
    companion object {
        fun applyRemoteConfig(remoteConfigRepository: RemoteConfigRepository) {
            remoteConfigRepository.getPlayerGlobalConfig()?.let { configMap ->
                val config = CPGPlayerGlobalConfig.Builder()
                val version = configMap["version"]
                // A number may arrive as Int or Double; a Double is truncated, so 3.0 and 3.9 both
                // become 3.
                if(version is Int || version is Double) {
                    config.setConfigVersion(if(version is Double) version.toInt() else version as Int)
                }

                val enableFallbackDecoder = configMap["enable_fallback_decoder"]
                if(enableFallbackDecoder is Boolean) {
                    config.setEnableFallbackDecoder(enableFallbackDecoder)
                }

                val enableFallbackWithNonSecureDecoder =
                        configMap["enable_fallback_with_nonsecure_decoder"]
                if (enableFallbackWithNonSecureDecoder is Boolean) {
                    config.setEnableFallbackWithNonSecureDecoder(
                            enableFallbackWithNonSecureDecoder)
                }

                val forceUseOutputWorkaround =
                        configMap["force_to_use_output_surface_workaround"]
                if (forceUseOutputWorkaround is Boolean) {
                    config.setForceToUseOutputSurfaceWorkaround(forceUseOutputWorkaround)
                }

                val useCustomList =
                        configMap["use_custom_list_for_output_surface_workaround"]
                if (useCustomList is Boolean) {
                    config.setUseCustomListForOutputSurfaceWorkaround(useCustomList)
                }

                val listForOutputSurfaceWorkaround =
                        configMap["device_models_for_output_surface_workaround"]
                // Non-String entries are dropped, so ["A", 5, "B"] yields ["A", "B"]. A list with
                // no strings still sets an empty list.
                if (listForOutputSurfaceWorkaround is List<*>) {
                    val modelsList = ArrayList<String>()
                    for (model in listForOutputSurfaceWorkaround) {
                        if (model is String) {
                            modelsList.add(model)
                        }
                    }
                    config.setCustomListForOutputSurfaceWorkaround(modelsList)
                }
                CPGPlayerGlobalConfig.getInstance().updateConfig(config.Build())
            }
        }
    }
}
