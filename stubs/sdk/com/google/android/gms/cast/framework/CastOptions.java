// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): the options the app's OptionsProvider gives,
// of which CastContext reads the receiver application: the route selector asks for receivers that run it.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    private final String receiverApplicationId;
    /**
     * These three options are stored but never read: this stub has no getters for them, unlike the
     * Cast framework's CastOptions, which offers getResumeSavedSession,
     * getEnableReconnectionService and getCastMediaOptions.
     */
    private final boolean resumeSavedSession;
    private final boolean enableReconnectionService;
    private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder builder) {
        receiverApplicationId = builder.receiverApplicationId;
        resumeSavedSession = builder.resumeSavedSession;
        enableReconnectionService = builder.enableReconnectionService;
        castMediaOptions = builder.castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static class Builder {
        private String receiverApplicationId = "";
        private boolean resumeSavedSession = true;
        private boolean enableReconnectionService;
        private CastMediaOptions castMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setResumeSavedSession(boolean resumeSavedSession) {
            this.resumeSavedSession = resumeSavedSession;
            return this;
        }

        public Builder setEnableReconnectionService(boolean enableReconnectionService) {
            this.enableReconnectionService = enableReconnectionService;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
