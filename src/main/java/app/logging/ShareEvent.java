/*
 * Describes a share click on an asset as an EventData with a fixed id and version. A Builder
 * gathers seven strings, and build copies them and the builder's extras into the event.
 * getMandatory writes those values, plus a constant domain, category, type and event name, into
 * one reused map. getExtra hands back the extras map.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ShareEvent implements EventData {
    private final Map<String, Object> extraParams = new HashMap();
    /**
     * Shared between calls: getMandatory rewrites the same eleven keys in place and returns this
     * one instance.
     */
    private final Map<String, Object> mandatoryParams = new HashMap();
    @NonNull
    private String accountId;
    @NonNull
    private String assetId;
    @NonNull
    private String assetType;
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String sourceType;

    public static final class Builder {
        private String accountId;
        private String assetId;
        private String assetType;
        private Map<String, Object> extras = new HashMap();
        private String pageName;
        private String profileId;
        private String profileType;
        private String sourceType;

        /**
         * Nothing is checked, so any field whose setter was skipped is passed on as null.
         */
        public ShareEvent build() {
            return new ShareEvent(this);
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

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setSourceType(@NonNull String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }
    }

    private ShareEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.assetId = builder.assetId;
        this.assetType = builder.assetType;
        this.sourceType = builder.sourceType;
        this.profileType = builder.profileType;
        // Copies the builder's entries, so this event keeps its own extras.
        this.extraParams.putAll(builder.extras);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "6784";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        this.mandatoryParams.put("domain", "discover");
        this.mandatoryParams.put("logCategory", "event");
        this.mandatoryParams.put("logType", "click");
        this.mandatoryParams.put("pageName", this.pageName);
        // ShareAppEvent uses the same eventName, ec_share. The two payloads differ in id, version,
        // and the asset and source keys present here.
        this.mandatoryParams.put("eventName", "ec_share");
        this.mandatoryParams.put("profileId", this.profileId);
        this.mandatoryParams.put("accountId", this.accountId);
        this.mandatoryParams.put("assetId", this.assetId);
        // assettype and sourcetype are lowercase keys, unlike assetId beside them, so readers must
        // use exactly these spellings.
        this.mandatoryParams.put("assettype", this.assetType);
        this.mandatoryParams.put("sourcetype", this.sourceType);
        this.mandatoryParams.put("profileType", this.profileType);
        return this.mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // The internal map is returned directly, so edits a caller makes persist.
        return this.extraParams;
    }
}
