/*
 * Describes a click on an action of a discover page for tracking. Chained Builder setters collect
 * the profile, account, page and action values, and build() copies them into a new event.
 * getMandatory() returns them with fixed entries that mark a click event named page_action_click.
 * Extra entries come only from the builder's map, copied once at construction.
 */
package page;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A page action was clicked.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class PageActionClickEvent implements EventData {
    /**
     * Refilled in place by each getMandatory() call. Its nine keys are overwritten each time, so
     * repeated calls return the same map with the same content.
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
    private String actionType;

    private PageActionClickEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        actionType = builder.actionType;
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20020";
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
        // Differs from PageActionImpressionEvent only in logCategory, logType and eventName.
        // pageName and actionType fill the same keys in both.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("eventName", "page_action_click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("actionType", actionType);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returned live, not copied, so entries a caller adds here stay with the event.
        return extraParams;
    }

    /**
     * Setters store what they get without checks and return this for chaining. A builder can be
     * reused after build().
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String actionType;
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

        public Builder setActionType(@NonNull String actionType) {
            this.actionType = actionType;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public PageActionClickEvent build() {
            return new PageActionClickEvent(this);
        }
    }
}
