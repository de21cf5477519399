/*
 * Builds a click record for the bottom navigation of the discover area. A Builder collects
 * profile, account, page and navigation type values, and build() copies them into the event.
 * getMandatory() adds them to fixed domain, category, type and event-name values. getExtra()
 * returns the entries copied from the builder's extra map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class BottomNavClickEvent implements EventData {
    @Override public String getId() {
        return "4935";
    }

    @Override public String getVersion() {
        return "1";
    }

    /**
     * Shared by all getMandatory() calls on this event; each call overwrites the same nine keys
     * and returns this same instance.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    @NonNull
    private String profileId;

    @NonNull
    private String profileType;

    @NonNull
    private String accountId;

    @NonNull
    private String pageName;

    @NonNull
    private String navType;

    private BottomNavClickEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.navType = builder.navType;
        // Copies the builder's extra entries now, so later changes to that builder map leave this
        // event unchanged.
        this.extra.putAll(builder.extra);
    }

    /**
     * The eventName is not taken from the builder: it is always the literal btm_nav_click. There
     * are nine keys in total, and an unset field is stored as a null value because HashMap allows
     * null values.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("eventName", "btm_nav_click");
        mandatory.put("pageName", pageName);
        mandatory.put("navType", navType);
        return mandatory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static final class Builder {
        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String navType;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Each call returns a new event built from the values set so far.
         */
        public BottomNavClickEvent build() {
            return new BottomNavClickEvent(this);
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

        public Builder setNavType(@NonNull String navType) {
            this.navType = navType;
            return this;
        }
    }
}
