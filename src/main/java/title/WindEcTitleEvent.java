/*
 * Describes one action on a title as tracking data, built the same way as the asset click. A
 * Builder gathers ten values, build copies them into a new event, and getMandatory lays them out
 * beside four constant keys. selectValue is the only field marked nullable. The others are marked
 * non-null, but build copies whatever the builder holds without checking it.
 */
package title;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * An action on a title; assetIdAlt repeats the title id under a second key.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class WindEcTitleEvent implements EventData {
    /**
     * A HashMap, so iterating it does not follow the order in which getMandatory puts the keys.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Filled from the builder in the constructor. getExtra returns this map itself, so any entry a
     * caller adds stays on the event.
     */
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    @NonNull
    private String assetId;
    /**
     * Filled by its own setter, not taken from assetId. Nothing copies one into the other, so the
     * two keys match only when the caller sets both to the same id.
     */
    @NonNull
    private String assetIdAlt;
    @NonNull
    private String assetType;
    @NonNull
    private String action;
    @Nullable
    private String selectValue;
    /**
     * A plain field sent under the mandatory key "extra". It is separate from the extraParams map,
     * which leaves only through getExtra.
     */
    @NonNull
    private String extra;

    /**
     * Copies each builder value as it stands, null included. The extra entries go into this
     * event's own map, so later changes to the builder's map do not reach it.
     */
    private WindEcTitleEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        assetId = builder.assetId;
        assetIdAlt = builder.assetIdAlt;
        assetType = builder.assetType;
        action = builder.action;
        selectValue = builder.selectValue;
        extra = builder.extra;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        // The same fixed string for every instance; it depends on no field.
        return "20033";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Refills and returns the same map on each call. Nullable fields keep their key with a null
     * value.
     */
    @Override
    public Map<String, Object> getMandatory() {
        // The same four constant keys as the asset click, with a different eventName. Together
        // with the ten field keys, the map holds fourteen entries.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("eventName", "title_action");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("assetId", assetId);
        mandatoryParams.put("assetIdAlt", assetIdAlt);
        mandatoryParams.put("assetType", assetType);
        mandatoryParams.put("action", action);
        mandatoryParams.put("selectValue", selectValue);
        mandatoryParams.put("extra", extra);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String assetId;
        private String assetIdAlt;
        private String assetType;
        private String action;
        private String selectValue;
        private String extra;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        /**
         * Each setter returns the builder so calls chain, e.g.
         * newBuilder().setAssetId("t9").setAssetIdAlt("t9").setAction("play").build().
         */
        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetIdAlt(@NonNull String assetIdAlt) {
            this.assetIdAlt = assetIdAlt;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setAction(@NonNull String action) {
            this.action = action;
            return this;
        }

        /**
         * Passing null clears a value set earlier, because the setter simply overwrites it.
         */
        public Builder setSelectValue(@Nullable String selectValue) {
            this.selectValue = selectValue;
            return this;
        }

        public Builder setExtra(@NonNull String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public WindEcTitleEvent build() {
            return new WindEcTitleEvent(this);
        }
    }
}
