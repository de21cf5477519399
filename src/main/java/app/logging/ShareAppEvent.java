/*
 * Describes an app-share click as an EventData with a fixed id and version. A Builder collects
 * five strings, and build copies them and the builder's extras into the event. getMandatory fills
 * one reused map with those values plus a constant domain, category, type and event name. getExtra
 * returns the extras map.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ShareAppEvent implements EventData {
    private final Map<String, Object> extraParams = new HashMap();
    /**
     * The same map object comes back from every getMandatory call, and its nine keys are
     * overwritten each time.
     */
    private final Map<String, Object> mandatoryParams = new HashMap();
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String shareApp;

    public static final class Builder {
        private String accountId;
        private Map<String, Object> extras = new HashMap();
        private String pageName;
        private String profileId;
        private String profileType;
        private String shareApp;

        /**
         * Nothing is validated, so a field whose setter was never called is null in the event.
         */
        public ShareAppEvent build() {
            return new ShareAppEvent(this);
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setShareApp(@NonNull String shareApp) {
            this.shareApp = shareApp;
            return this;
        }
    }

    private ShareAppEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.shareApp = builder.shareApp;
        this.profileType = builder.profileType;
        // Copies the entries rather than keeping the builder's map, so the event's extras are
        // detached from the builder.
        this.extraParams.putAll(builder.extras);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "6785";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // domain is fixed here instead of being supplied by the builder.
        this.mandatoryParams.put("domain", "discover");
        this.mandatoryParams.put("logCategory", "event");
        this.mandatoryParams.put("logType", "click");
        this.mandatoryParams.put("pageName", this.pageName);
        this.mandatoryParams.put("eventName", "ec_share");
        this.mandatoryParams.put("profileId", this.profileId);
        this.mandatoryParams.put("accountId", this.accountId);
        // This key is spelled all lowercase, shareapp, unlike profileId and pageName, so lookups
        // must use exactly that spelling.
        this.mandatoryParams.put("shareapp", this.shareApp);
        this.mandatoryParams.put("profileType", this.profileType);
        return this.mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the live internal map, not a copy.
        return this.extraParams;
    }
}
