/*
 * Describes a button click on a fixed welcome page as an analytics record. Only the profile,
 * account, profile type and button text come from the Builder. getMandatory adds the domain, log
 * category, log type, page name and event name as constants, so every instance reports the same
 * page and event. build() copies the builder values without checking them.
 */
package app.video.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class EvriVelWelcomeClickEvent implements EventData {
    /**
     * Copy of the builder's extras, filled in the constructor and returned directly by getExtra.
     */
    private final Map<String, Object> extraParams = new HashMap();
    @NonNull
    private String accountId;
    @NonNull
    private String buttonText;
    /**
     * Reused by each getMandatory call, which puts the same nine keys again and replaces the
     * earlier values.
     */
    private final Map<String, Object> mandatoryParams = new HashMap();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    /**
     * Setters chain and overwrite on repeat. A field that is never set stays null and is later
     * stored as a null value.
     */
    public static final class Builder {
        private String accountId;
        private String buttonText;
        private Map<String, Object> extras = new HashMap();
        private String profileId;
        private String profileType;

        static Map extrasOf(Builder builder) {
            return builder.extras;
        }

        static String profileIdOf(Builder builder) {
            return builder.profileId;
        }

        static String accountIdOf(Builder builder) {
            return builder.accountId;
        }

        static String profileTypeOf(Builder builder) {
            return builder.profileType;
        }

        static String buttonTextOf(Builder builder) {
            return builder.buttonText;
        }

        @NonNull
        public Builder accountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Returns a new event on each call, built from the builder's values at that moment.
         */
        public EvriVelWelcomeClickEvent build() {
            return new EvriVelWelcomeClickEvent(this);
        }

        @NonNull
        public Builder buttonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        @NonNull
        public Builder profileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        @NonNull
        public Builder profileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }
    }

    private EvriVelWelcomeClickEvent(Builder builder) {
        this.profileId = Builder.profileIdOf(builder);
        this.accountId = Builder.accountIdOf(builder);
        this.profileType = Builder.profileTypeOf(builder);
        this.buttonText = Builder.buttonTextOf(builder);
        // putAll copies the entries, so the event does not see later additions to the builder's
        // map.
        this.extraParams.putAll(Builder.extrasOf(builder));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extraParams;
    }

    @Override
    public String getId() {
        return "11480";
    }

    @Override
    public Map<String, Object> getMandatory() {
        this.mandatoryParams.put("domain", "discover");
        this.mandatoryParams.put("logCategory", "event");
        this.mandatoryParams.put("logType", "click");
        // Page and event names are constants here, whereas in the event card records the caller
        // supplies them.
        this.mandatoryParams.put("pageName", "page_player_club_welcome");
        this.mandatoryParams.put("eventName", "button_click");
        this.mandatoryParams.put("profileId", this.profileId);
        this.mandatoryParams.put("accountId", this.accountId);
        this.mandatoryParams.put("profileType", this.profileType);
        this.mandatoryParams.put("buttonText", this.buttonText);
        // Hands out the internal map itself, so caller changes last until the next call rewrites
        // these keys.
        return this.mandatoryParams;
    }

    @Override
    public String getVersion() {
        return "1";
    }
}
