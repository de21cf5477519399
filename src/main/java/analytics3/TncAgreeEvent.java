/*
 * Represents a terms-agreement click analytics event as an EventData, with a fixed id, version,
 * event name and page name. The caller supplies profile id, profile type, account id and a Boolean
 * agreement status through the Builder. The caller may also add extra entries with putExtra.
 * build() copies everything into a new event, and getMandatory returns the values beside fixed
 * domain, category and log type strings.
 */
package analytics3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class TncAgreeEvent implements EventData {
    /**
     * Refilled on every getMandatory call and returned as is, so callers share this one map with
     * the event.
     */
    private final Map<String, Object> mandatory = new HashMap();
    /**
     * Receives a copy of the entries added through Builder.putExtra and is returned directly by
     * getExtra.
     */
    private final Map<String, Object> extra = new HashMap();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    /**
     * A boxed Boolean, so it can be null if setAgreeStatus is never called. It is stored in the
     * map as an object, not converted to a string.
     */
    @NonNull
    private Boolean agreeStatus;

    /**
     * Values are read once, so putExtra or setter calls after build() do not change this event.
     * putAll copies the extra entries into the event's own map.
     */
    private TncAgreeEvent(Builder builder) {
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.agreeStatus = Builder.getAgreeStatus(builder);
        this.extra.putAll(Builder.getExtra(builder));
    }

    @Override
    public String getId() {
        return "4815";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Nine keys are overwritten on each call, so the map stays at nine entries. The page name
        // is fixed here because this builder offers no page name setter.
        this.mandatory.put("domain", "user");
        this.mandatory.put("logCategory", "event");
        this.mandatory.put("logType", "click");
        this.mandatory.put("profileId", this.profileId);
        this.mandatory.put("profileType", this.profileType);
        this.mandatory.put("accountId", this.accountId);
        this.mandatory.put("eventName", "tnc_agree");
        this.mandatory.put("pageName", "page_tnc_agreement");
        this.mandatory.put("agreeStatus", this.agreeStatus);
        return this.mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Initialised at declaration, so putExtra works even though the constructor is empty.
         */
        private Map<String, Object> extra = new HashMap();
        private String accountId;
        private String profileId;
        private Boolean agreeStatus;
        private String profileType;

        public Builder() {
        }

        /**
         * A repeated key replaces its earlier value. Entries added here are copied into the event
         * only when build() is called.
         */
        public Builder putExtra(String key, Object value) {
            this.extra.put(key, value);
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

        public Builder setAgreeStatus(@NonNull Boolean agreeStatus) {
            this.agreeStatus = agreeStatus;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * Each call snapshots the builder's current values and extras into a new event.
         */
        public TncAgreeEvent build() {
            return new TncAgreeEvent(this);
        }

        /**
         * The event's private constructor reads the builder through these accessors.
         */
        static Map getExtra(Builder builder) {
            return builder.extra;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static Boolean getAgreeStatus(Builder builder) {
            return builder.agreeStatus;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }
    }
}
