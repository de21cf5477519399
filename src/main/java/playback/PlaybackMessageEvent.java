/*
 * Records the start of a playback session for tracking. A caller chains Builder setters for
 * profile, account, page, stream, title, play type, resume flag, source tab and asset type, and
 * build() copies them into a new event. getMandatory() returns all of them beside fixed entries
 * for the play domain and an event named playback_session. Of the ten fields only sourceTab is
 * marked nullable. The annotations are not checked, so any setter left uncalled yields null under
 * its key. Extra entries come only from the builder's map, copied once at construction.
 */
package playback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A playback session began; isResumed tells whether it continued an earlier position.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class PlaybackMessageEvent implements EventData {
    /**
     * The same map is used on every call. Its 14 keys are all rewritten, so stale values don't
     * survive between calls, while keys a caller adds do.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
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
    private String streamId;
    @NonNull
    private String titleId;
    @NonNull
    private String playType;
    /**
     * Boxed Boolean, so the map carries true or false as a Boolean object. A builder that never
     * set it leaves it null.
     */
    @NonNull
    private Boolean isResumed;
    @Nullable
    private String sourceTab;
    @NonNull
    private String assetType;

    /**
     * Ten plain assignments plus a copy of the extras. Reordering them changes nothing, since each
     * reads only the builder.
     */
    private PlaybackMessageEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        streamId = builder.streamId;
        titleId = builder.titleId;
        playType = builder.playType;
        isResumed = builder.isResumed;
        sourceTab = builder.sourceTab;
        assetType = builder.assetType;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20023";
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
        // The domain is "play" here, where the page and onboarding events use "discover" or
        // "user". Category and type match the click events.
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("eventName", "playback_session");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // pageName, streamId and titleId are sent as given. The code does not link or check them
        // against each other.
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("streamId", streamId);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("playType", playType);
        mandatoryParams.put("isResumed", isResumed);
        mandatoryParams.put("sourceTab", sourceTab);
        mandatoryParams.put("assetType", assetType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Ten setters, one per field, each storing its argument and returning this. None reads
     * another, so they may be called in any order.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String streamId;
        private String titleId;
        private String playType;
        private Boolean isResumed;
        private String sourceTab;
        private String assetType;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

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

        public Builder setStreamId(@NonNull String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setPlayType(@NonNull String playType) {
            this.playType = playType;
            return this;
        }

        /**
         * The last value set wins. Calling setIsResumed(true) and then setIsResumed(false) before
         * build() gives an event whose isResumed entry is false.
         */
        public Builder setIsResumed(@NonNull Boolean isResumed) {
            this.isResumed = isResumed;
            return this;
        }

        public Builder setSourceTab(@Nullable String sourceTab) {
            this.sourceTab = sourceTab;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public PlaybackMessageEvent build() {
            return new PlaybackMessageEvent(this);
        }
    }
}
