/*
 * Holds process-wide player settings behind a lazily created single instance. Callers build a
 * Config through Builder, whose setters write straight into one Config object that Build() hands
 * back. They then pass that Config to updateConfig, which keeps it only if its version is higher
 * than the current one. getInstance() seeds the instance with default settings at version 2 on its
 * first call. isDeviceModelNeedOutputSurfaceWorkaround() checks the running device model against
 * the current config's custom list.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CPGPlayerGlobalConfig {

    private static final String TAG = "CPGGlobalConfig";

    public static class Config {

        /**
         * Compared in updateConfig; a replacement config must carry a strictly larger value to be
         * accepted.
         */
        private int configVersion = 0;

        private boolean enableFallbackDecoder = false;

        private boolean enableFallbackWithNonSecureDecoder = false;

        private boolean forceToUseOutputSurfaceWorkaround = false;

        private boolean useCustomListForOutputSurfaceWorkaround = false;

        /**
         * Starts empty, and the builder may replace it with any list, including null;
         * isDeviceModelNeedOutputSurfaceWorkaround treats null as no match.
         */
        private List<String> customListForOutputSurfaceWorkaround = new ArrayList<>();

        /**
         * Package-private, so code outside this package obtains instances only through Builder.
         */
        Config() {
        }

        public int getConfigVersion() {
            return configVersion;
        }

        public boolean isEnableFallbackDecoder() {
            return enableFallbackDecoder;
        }

        public boolean isEnableFallbackWithNonSecureDecoder() {
            return enableFallbackWithNonSecureDecoder;
        }

        public boolean isForceToUseOutputSurfaceWorkaround() {
            return forceToUseOutputSurfaceWorkaround;
        }

        public boolean isUseCustomListForOutputSurfaceWorkaround() {
            return useCustomListForOutputSurfaceWorkaround;
        }
    }

    public static class Builder {

        /**
         * Build() returns this same object, so calling a setter after Build() still changes the
         * config already handed out.
         */
        private final Config config = new Config();

        public Builder setConfigVersion(int configVersion) {
            config.configVersion = configVersion;
            return this;
        }

        public Builder setEnableFallbackDecoder(boolean enable) {
            config.enableFallbackDecoder = enable;
            return this;
        }

        public Builder setEnableFallbackWithNonSecureDecoder(boolean enable) {
            config.enableFallbackWithNonSecureDecoder = enable;
            return this;
        }

        public Builder setForceToUseOutputSurfaceWorkaround(boolean enable) {
            config.forceToUseOutputSurfaceWorkaround = enable;
            return this;
        }

        public Builder setUseCustomListForOutputSurfaceWorkaround(boolean enable) {
            config.useCustomListForOutputSurfaceWorkaround = enable;
            return this;
        }

        public Builder setCustomListForOutputSurfaceWorkaround(List<String> list) {
            config.customListForOutputSurfaceWorkaround = list;
            return this;
        }

        public Config Build() {
            return config;
        }
    }

    private Config config;

    public CPGPlayerGlobalConfig(Config config) {
        this.config = config;
    }

    /**
     * The custom device list is left at its empty default, so
     * isDeviceModelNeedOutputSurfaceWorkaround returns false under these defaults.
     */
    private static Config createDefaultConfig() {
        return new Builder()
                .setConfigVersion(2)
                .setEnableFallbackDecoder(true)
                .setEnableFallbackWithNonSecureDecoder(true)
                .setForceToUseOutputSurfaceWorkaround(true)
                .setUseCustomListForOutputSurfaceWorkaround(false)
                .Build();
    }

    private static CPGPlayerGlobalConfig INSTANCE;

    /**
     * Created on the first call and reused afterwards; later changes go through updateConfig on
     * this instance.
     */
    public static CPGPlayerGlobalConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CPGPlayerGlobalConfig(createDefaultConfig());
        }
        return INSTANCE;
    }

    public void updateConfig(Config config) {
        // Example: with the default version 2 installed, a config of version 2 or lower is dropped
        // and one of version 3 replaces it. After that, only version 4 or higher is taken.
        if (this.config.configVersion >= config.configVersion) {
            Log.d(TAG, "config version is same or newer than current version, new config will be ignored.");
            return;
        }
        this.config = config;
        Log.d(TAG, "config updated, version: " + this.config.configVersion);
    }

    public Config getConfig() {
        return this.config;
    }

    public boolean isDeviceModelNeedOutputSurfaceWorkaround() {
        // True only when the list is non-null and contains Util.MODEL exactly as stored; an empty
        // list gives false.
        return config.customListForOutputSurfaceWorkaround != null &&
                config.customListForOutputSurfaceWorkaround.contains(Util.MODEL);
    }
}
