/*
 * Represents a click analytics event with a fixed id, version and event name as an EventData. It
 * is built from a profile id, profile type, account id and page name. The Builder collects the
 * four values and build() copies them into a new event. getMandatory places them beside fixed
 * domain, category and log type strings in one shared map.
 */
package analytics3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeLoginSuccessEvent implements EventData {
    /**
     * Refilled on every getMandatory call and returned as is, so callers share this one map with
     * the event.
     */
    private final Map<String, Object> mandatory = new HashMap();
    /**
     * Copied from the builder in the constructor and returned directly by getExtra.
     */
    private final Map<String, Object> extra = new HashMap();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;

    /**
     * Each value is read once through the builder's accessors, so builder changes after build() do
     * not reach this event. putAll copies the extra entries instead of sharing the builder's map.
     */
    private QrCodeLoginSuccessEvent(Builder builder) {
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.extra.putAll(Builder.getExtra(builder));
    }

    @Override
    public String getId() {
        return "5262";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Eight keys are overwritten on each call, so repeated calls keep the map at eight
        // entries. Any of the four builder values left unset goes in as null, because the @NonNull
        // marks are not checked at run time.
        this.mandatory.put("domain", "user");
        this.mandatory.put("logCategory", "event");
        this.mandatory.put("logType", "click");
        this.mandatory.put("profileId", this.profileId);
        this.mandatory.put("profileType", this.profileType);
        this.mandatory.put("accountId", this.accountId);
        this.mandatory.put("eventName", "qrcode_login_success");
        this.mandatory.put("pageName", this.pageName);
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
        private Map<String, Object> extra;
        private String accountId;
        private String profileId;
        private String profileType;
        private String pageName;

        public Builder() {
            this.extra = new HashMap();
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

        /**
         * Each call creates a new event from the builder's current values, so one builder can
         * produce several events.
         */
        public QrCodeLoginSuccessEvent build() {
            return new QrCodeLoginSuccessEvent(this);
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

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }
    }
}
