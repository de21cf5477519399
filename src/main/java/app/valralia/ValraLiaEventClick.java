/*
 * Describes a general click event whose domain, page name and event name come from the caller
 * instead of constants. Callers chain Builder setters, build copies the seven strings into a new
 * event, and getMandatory adds the fixed event and click category values before returning one
 * reused map. None of the seven fields is checked, so an unset one appears as a null value.
 */
package app.valralia;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaEventClick implements EventData {
    @NonNull
    private String domain;
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String buttonText;

    /**
     * Returned by every getMandatory call as the same instance; its keys are rewritten each time.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies all seven fields and the builder's extra entries, so the event no longer depends on
     * the builder's extra map.
     */
    private ValraLiaEventClick(Builder builder) {
        domain = builder.getDomain();
        pageName = builder.getPageName();
        eventName = builder.getEventName();
        accountId = builder.getAccountId();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        buttonText = builder.getButtonText();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string, unique among the event classes in this package.
        return "12053";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * This class puts domain from a field, where the other event classes in this package use the
     * constant discover; logCategory and logType stay constant.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", domain);
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("buttonText", buttonText);

        return mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String domain;
        private String pageName;
        private String eventName;
        private String accountId;
        private String profileId;
        private String profileType;
        private String buttonText;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Sets the value stored under domain; with no call, that key maps to null.
         */
        public Builder setDomain(@NonNull String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Stored as given under pageName; the class adds no default.
         */
        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * Stored as given under eventName; no default is supplied either.
         */
        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Makes a new event each time and leaves the builder's values in place.
         */
        public ValraLiaEventClick build() {
            return new ValraLiaEventClick(this);
        }

        private String getDomain() {
            return domain;
        }

        private String getPageName() {
            return pageName;
        }

        private String getEventName() {
            return eventName;
        }

        private String getAccountId() {
            return accountId;
        }

        private String getProfileId() {
            return profileId;
        }

        private String getProfileType() {
            return profileType;
        }

        private String getButtonText() {
            return buttonText;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
