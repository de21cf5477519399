/*
 * Builds the analytics event for a consent-agree click and hands it to the tracking layer through
 * EventData. Callers fill a Builder with profile, account and page values, and build() copies them
 * into a new event. getMandatory() merges fixed classification keys with those values into one map
 * that the event owns. getExtra() returns a separate map copied from the builder's extras. Nothing
 * checks the values, so a setter left uncalled yields a null entry.
 */
package app.analytics.event3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class AgreeConsentEvent implements EventData {
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    /**
     * Filled on each getMandatory() call rather than at construction. The same instance is
     * returned every time, so a caller that keeps or edits the returned map shares it with this
     * event.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    /**
     * Reads the builder through its static readers once, at build time, so later setter calls on
     * that builder leave this event unchanged. putAll copies the entries, so keys added to the
     * builder's extras afterwards stay out of extraParams.
     */
    private AgreeConsentEvent(Builder builder) {
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);

        this.extraParams.putAll(Builder.getExtras(builder));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "5753";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Re-putting every key on each call restores the content even if a caller removed a key
        // from the returned map. With profileId "p1" and pageName "home" set, the map holds eight
        // keys, including profileId -> "p1" and pageName -> "home".
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("eventName", "apppush_agree_consent");
        mandatoryParams.put("pageName", pageName);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Mutable and reusable: each build() makes a new event from the values current at that moment.
     * The package-private static getters are what the event's constructor reads through.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private Map<String, Object> extras = new HashMap<>();

        public Builder() {
        }

        static Map<String, Object> getExtras(Builder builder) {
            return builder.extras;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        public AgreeConsentEvent build() {
            return new AgreeConsentEvent(this);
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
    }
}
